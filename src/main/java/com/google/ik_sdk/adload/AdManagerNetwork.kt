/*
 * Loads and shows Ad Manager interstitial ads for the AD_MANAGER network. loadCoreAd checks the
 * unit id and skips the request when isReady reports a ready ad. Otherwise it wraps the caller's
 * listener in an AdLoadController held in a Ref, which it shares with AdLoadAttemptListener, and
 * starts the load on the main thread. showAd later takes an ad from getReadyAd, attaches the
 * revenue and full-screen callbacks, sets isShowing and shows the ad. isReady and getReadyAd are
 * both given the same 8.
 */
package com.google.ik_sdk.adload

import android.app.Activity
import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.ik_sdk.admob.InterstitialFullScreenCallback
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.interstitial.AdEventForwarder
import com.google.ik_sdk.interstitial.InterAdapterProvider
import com.google.ik_sdk.loader.AdLoadController
import com.google.ik_sdk.session.AdLoadListener
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.IKSdkViewSize
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AdManagerNetwork : InterAdapterProvider(AdNetwork.AD_MANAGER) {

    override suspend fun loadCoreAd(
        scope: CoroutineScope,
        context: Context,
        adUnit: IKAdUnitDto,
        screenName: String,
        scriptName: String?,
        sizeAd: IKSdkViewSize?,
        adsListener: AdLoadListener
    ) {
        log("loadCoreAd pre start")

        // The id is trimmed first, so an id of only spaces counts as blank; null, "" and "  " all
        // fail with UNIT_AD_NOT_VALID before any request is made.
        val idAd = adUnit.adUnitId?.trim()
        if (idAd.isNullOrBlank()) {
            adsListener.onAdFailedToLoad(networkKey(), IKAdError(IKSdkErrorCode.UNIT_AD_NOT_VALID))
            log("loadCoreAd unit empty")
            return
        }

        // A missing priority or cache size is treated as 0; when isReady returns true, no request
        // is made and the listener gets READY_CURRENT_AD.
        val isReadyAd = isReady(adUnit.adPriority ?: 0, adUnit.cacheSize ?: 0, 8)
        if (isReadyAd) {
            adsListener.onAdFailedToLoad(networkKey(), IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
            log("loadCoreAd an ad ready")
            return
        }

        log("loadCoreAd start")

        // The controller is kept in a mutable Ref so that the load listener and the notify step
        // below read the same slot, and either one can set it to null.
        val callbackRef = Ref.ObjectRef<AdLoadController?>()
        callbackRef.element = AdLoadController(networkKey(), adUnit, adsListener)

        val listener = AdLoadAttemptListener(
            coreAdLoader = this,
            callbackRef = callbackRef,
            screenName = screenName,
            scope = scope
        )

        val adRequest = AdManagerAdRequest.Builder().build()
        // The static load call runs on the main thread; withContext waits only until the call
        // returns, not until the ad arrives.
        withContext(Dispatchers.Main) {
            AdManagerInterstitialAd.load(context, idAd, adRequest, listener)
        }

        // The Ref is read again after load; the safe call skips notifyOnMain if the slot has been
        // set to null by then.
        callbackRef.element?.notifyOnMain(this, screenName)
    }

    // Reports the paid impression to Adjust and to the SDK's own revenue tracking.
    fun createPaidEventListener(
        adManagerInterstitialAd: AdManagerInterstitialAd?
    ): OnPaidEventListener {
        return OnPaidEventListener { adValue ->
            val revenue = AdjustAdRevenue("admob_sdk").apply {
                // Ad values come in micros, and dividing by a Double keeps the fraction, so
                // 2_500_000 micros becomes 2.5 in the reported currency.
                setRevenue(adValue.valueMicros / 1_000_000.0, adValue.currencyCode)
            }

            AdEvents.logPaidAdImpression(
                adNetwork = networkKey(),
                value = adValue.valueMicros / 1_000_000.0,
                currency = adValue.currencyCode,
                adUnitName = adManagerInterstitialAd?.adUnitId ?: "unknown",
                adSource = adManagerInterstitialAd?.responseInfo?.mediationAdapterClassName
                    ?: "unknown",
                adFormat = "inter"
            )

            Adjust.trackAdRevenue(revenue)
        }
    }

    fun showAd(
        coroutineScope: CoroutineScope,
        activity: Activity,
        screen: String,
        scriptName: String,
        adsListener: AdEventForwarder
    ) {
        // isShowing is checked before the coroutine starts, so a call made while a show is in
        // progress fails at once with OTHER_ADS_SHOWING.
        if (isShowing) {
            log("showAd is Ad showing")
            adsListener.onAdShowFail(networkKey(), screen, scriptName, IKAdError(IKSdkErrorCode.OTHER_ADS_SHOWING))
            return
        }

        coroutineScope.launch(Dispatchers.Main) {
            val ad = getReadyAd(8)
            // A missing ready entry and a null loadedAd both become null here and fail with
            // NOT_VALID_ADS_TO_SHOW.
            val interstitialAd = ad?.loadedAd as AdManagerInterstitialAd?
            if (interstitialAd == null) {
                log("not valid Ad")
                adsListener.onAdShowFail(networkKey(), screen, scriptName, IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW))
                return@launch
            }
            // Both listeners are attached before show(), and isShowing is set before it.
            interstitialAd.onPaidEventListener = createPaidEventListener(interstitialAd)
            log("showAd start show")
            interstitialAd.fullScreenContentCallback = InterstitialFullScreenCallback(this@AdManagerNetwork, adsListener, screen, ad)
            isShowing = true
            interstitialAd.show(activity)
        }
    }
}
