/*
 * Loads and shows AdMob interstitial ads for the InterAdapterProvider base and reports the revenue
 * they earn. loadCoreAd follows the same path as the app-open loader: it validates the unit id,
 * skips the load when isReady finds a cached ad, and otherwise starts InterstitialAd.load on the
 * main thread, with an AdLoadController forwarding the result. showAd takes a ready ad from
 * getReadyAd, attaches a paid-event listener and a full-screen callback, marks the manager as
 * showing, and then shows the ad. The shared isShowing flag is what makes a second show call fail
 * with OTHER_ADS_SHOWING.
 */
package com.google.ik_sdk.admob

import android.app.Activity
import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class InterstitialAdManager: InterAdapterProvider(AdNetwork.AD_MOB) {
    override suspend fun loadCoreAd(
        scope: CoroutineScope,
        context: Context,
        adUnit: IKAdUnitDto,
        screenName: String,
        placement: String?,
        size: IKSdkViewSize?,
        callback: AdLoadListener
    ) {
        log("loadCoreAd pre start")
        // A null id or one made only of whitespace fails at once with UNIT_AD_NOT_VALID, without
        // any SDK call.
        val trimmedId = adUnit.adUnitId?.trim()
        if (trimmedId.isNullOrBlank()) {
            callback.onAdFailedToLoad(networkKey(), IKAdError(code = IKSdkErrorCode.UNIT_AD_NOT_VALID))
            log("loadCoreAd unit empty")
            return
        }

        // A null priority or cache size becomes 0. The constant 8 matches the one showAd passes to
        // getReadyAd. When an ad is already held, the listener gets onAdFailedToLoad with
        // READY_CURRENT_AD rather than a new load.
        val priority = adUnit.adPriority ?: 0
        val cacheSize = adUnit.cacheSize ?: 0
        val isReady = isReady(priority, cacheSize, 8)
        if (isReady) {
            callback.onAdFailedToLoad(networkKey(), IKAdError(code = IKSdkErrorCode.READY_CURRENT_AD))
            log("loadCoreAd an ad ready")
            return
        }
        log("loadCoreAd start")

        var loadController: AdLoadController? = AdLoadController(networkKey(), adUnit, callback)

        // Success and failure both go to the controller created above, which was built with this
        // unit and the caller's listener.
        val loadCallback = object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                loadController?.onLoaded(this@InterstitialAdManager, scope, ad, screenName)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                loadController?.onFailed(this@InterstitialAdManager, IKAdError(loadAdError), screenName)
            }
        }

        val adRequest = AdRequest.Builder().build()
        // The load is started on Dispatchers.Main, and its outcome comes back later through
        // loadCallback.
        withContext(Dispatchers.Main) {
            InterstitialAd.load(
                context,
                trimmedId,
                adRequest,
                loadCallback
            )
        }
        loadController?.notifyOnMain(this, screenName)
    }

    /**
     * The ad is shown inside a coroutine on Dispatchers.Main in the given scope, so this method
     * returns before the ad is fetched or shown. Every failure path reports through
     * adsListener.onAdShowFail.
     */
    fun showAd(
        scope: CoroutineScope,
        activity: Activity,
        screen: String,
        scriptName: String,
        adsListener: AdEventForwarder,
    ) {
        // This check runs on the calling thread before the coroutine is launched, while isShowing
        // is set to true only inside the coroutine.
        if (isShowing) {
            log("showAd is Ad showing")
            adsListener.onAdShowFail(
                networkKey(),
                screen,
                scriptName,
                IKAdError(code = IKSdkErrorCode.OTHER_ADS_SHOWING)
            )

            return
        }
        scope.launch(Dispatchers.Main) {
            // When no ad is ready or its loadedAd is not an InterstitialAd, the cast yields null
            // and the listener gets NOT_VALID_ADS_TO_SHOW.
            val ad = getReadyAd(8)
            val interstitialAd = ad?.loadedAd as InterstitialAd?
            if (interstitialAd == null) {
                log("not valid Ad")

                adsListener.onAdShowFail(
                    networkKey(),
                    screen,
                    scriptName,
                    IKAdError(code = IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
                )
            } else {
                // The listener is attached before show so that the ad's paid impression is logged
                // and sent to Adjust.
                interstitialAd.onPaidEventListener = createPaidEventListener(ad = interstitialAd)
                log("showAd start show")

                // The callback receives the manager and the ad model, so full-screen events can
                // refer back to this manager and to the ad that was shown.
                interstitialAd.fullScreenContentCallback = InterstitialFullScreenCallback(
                    manager = this@InterstitialAdManager,
                    adsListener = adsListener,
                    screen = screen,
                    adsModel = ad,
                )
                // The flag is set before show, so a showAd call made during display is rejected by
                // the check at the top.
                isShowing = true
                interstitialAd.show(activity)
            }
        }
    }

    fun createPaidEventListener(
        ad: InterstitialAd?,
    ) = OnPaidEventListener { adValue ->
        val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
        // Micros are divided by one million, so 1500000 micros is reported as 1.5 in the given
        // currency code, with "inter" as the format label.
        adjustAdRevenue.setRevenue(adValue.valueMicros / 1_000_000.0, adValue.currencyCode)
        val adUnitId = ad?.adUnitId ?: "unknown"
        val mediationAdapterClassName = ad?.responseInfo?.mediationAdapterClassName ?: "unknown"
        AdEvents.logPaidAdImpression(
            networkKey(),
            adValue.valueMicros / 1_000_000.0,
            adValue.currencyCode,
            adUnitName = adUnitId,
            adSource = mediationAdapterClassName,
            adFormat= "inter",
        )
        Adjust.trackAdRevenue(adjustAdRevenue)

    }
}
