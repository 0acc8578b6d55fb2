/*
 * Loads and shows banner ads from the Google Mobile Ads library and reports their paid revenue. A
 * load request goes from loadAd to loadBannerAd, which stops early when the unit id is blank or
 * isReady reports an ad is already held. Otherwise it builds an AdView, links it to an
 * AdViewListener wrapping an AdViewLoadCallback that holds the AdLoadController, starts the load
 * on the main thread, and then calls notifyOnMain. showAd takes an already loaded AdView and
 * attaches paid-event and network-event listeners. It then swaps the view into the widget layout
 * and reports whether showing succeeded or failed.
 */
package com.google.ik_sdk.admob

import android.content.Context
import android.view.View
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.ik_sdk.ads2.AdLoadManager
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.loader.AdLoadController
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdLoadCallback2
import com.google.ik_sdk.session.AdLoadListener
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.IKSdkViewSize
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class AdMobAdapter2 : AdLoadManager(AdNetwork.AD_MOB) {
    /**
     * Final, so subclasses cannot change it; every argument is passed unchanged to loadBannerAd.
     */
    final override suspend fun loadAd(
        scope: CoroutineScope,
        context: Context,
        adDto: IKAdUnitDto,
        key: String,
        id: String,
        size: IKSdkViewSize,
        adsListener: AdLoadListener
    ) {
        loadBannerAd(
            scope,
            context,
            adDto,
            key,
            id,
            size,
            adsListener
        )
    }

    final override fun loadWidgetAd(
        scope: CoroutineScope,
        key: String,
        layer: IKWidgetAdViewCore,
        adsListener: AdEventListener2,
        showListener: AdShowListener
    ) {
        // Runs on the main dispatcher because showing the ad touches the widget's views.
        scope.launch(Dispatchers.Main) {
            showLoadedAdSuspend(layer, showListener, adsListener, "", key)
        }
    }

    final override fun showAd(
        adReady: IKSdkBaseLoadedAd,
        adsListener: AdEventListener2,
        key: String,
        id: String,
        layer: IKWidgetAdViewCore,
        showListener: AdShowListener
    ) {
        // When loadedAd is null, adView is null and no paid-event listener is attached.
        val adView = adReady.loadedAd as AdView?
        adView?.onPaidEventListener = createPaidEventListener(adView)

        log("showAdWithAdObject start show")
        // The listener is set before the view is added to the layout, so events raised while the
        // ad is displayed are routed through it.
        adReady.listener = AdNetworkEventListener(
            showListener = adsListener,
            adapter = this,
            adUnitId = id,
            placement = key,
            loadedAd = adReady
        )
        log("showAdWithAdObject start show $id")
        // An exception from any step below, including the listener calls, is reported as
        // onAdShowFail with SHOWING_FAIL and the exception message, or an empty message when it
        // has none.
        runCatching {
            // The old ad is destroyed and the layout cleared first, so only this ad's view remains
            // in it.
            layer.destroyOldAd()
            layer.adViewLayout?.removeAllViews()
            layer.adViewLayout?.addView(adReady.loadedAd as View)
            showListener.onAdShowed(adReady)
            adsListener.onAdShowed(
                networkKey(),
                id,
                key,
                adReady.showPriority,
                adReady.uuid
            )
        }.onFailure {
            adsListener.onAdShowFail(
                networkKey(),
                id,
                key,
                IKAdError(
                    code = IKSdkErrorCode.SHOWING_FAIL.code, message = it.message ?: ""
                )
            )
        }
    }

    private suspend fun loadBannerAd(
        scope: CoroutineScope,
        context: Context,
        adDto: IKAdUnitDto,
        key: String,
        id: String,
        size: IKSdkViewSize,
        adsListener: AdLoadListener
    ) {
        log("loadCoreAd pre start")
        // Trimming makes an id made only of whitespace count as blank.
        val adViewId: String? = adDto.adUnitId?.trim()
        if (adViewId.isNullOrBlank()) {
            adsListener.onAdFailedToLoad(networkKey(), IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
            log("loadCoreAd unit empty")
            return
        }
        // A missing priority or cache size is treated as 0.
        val priority = adDto.adPriority ?: 0
        val limit = adDto.cacheSize ?: 0
        // When isReady reports a usable ad for this priority and limit, no new request is made and
        // READY_CURRENT_AD is reported to the caller instead.
        if (isReady(priority, limit, 8)) {
            adsListener.onAdFailedToLoad(networkKey(), IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
            log("loadCoreAd an ad ready")
            return
        }
        log("loadCoreAd start")

        // Ref holders let the controller and the load callback be shared with the listeners, which
        // can clear them.
        val adCallback = Ref.ObjectRef<AdLoadController?>()
        adCallback.element =
            AdLoadController(
                adNetworkName = networkKey(), idAds = adDto, callback = adsListener
            )

        val adView = AdView(context).apply {
            adSize = loadAdSize(context, size, id)
            adUnitId = adViewId
        }
        val request = AdRequest.Builder().build()

        val listener = Ref.ObjectRef<AdLoadCallback2?>()
        listener.element = AdViewLoadCallback(
            adCallback, this, scope, key
        )
        adView.adListener = AdViewListener(this, listener, adView, adsListener)
        // loadAd must be called on the main thread; the function resumes here once that call
        // returns, not when the ad finishes loading.
        withContext(Dispatchers.Main) {
            adView.loadAd(request)
        }
        // The element is read with ?. because it may have been cleared by the time this line runs.
        adCallback.element?.notifyOnMain(this, key)
    }

    /**
     * Micros become units by dividing by 1,000,000; for example, 2,500,000 micros is 2.5. The same
     * value goes to AdEvents and to Adjust, and the unit name and mediation adapter fall back to
     * "unknown".
     */
    fun createPaidEventListener(adView: AdView?): OnPaidEventListener =
        OnPaidEventListener { adValue: AdValue ->
            val adRevenue = AdjustAdRevenue("admob_sdk")
            adRevenue.setRevenue(
                adValue.valueMicros / 1_000_000.0,
                adValue.currencyCode
            )
            AdEvents.logPaidAdImpression(
                adNetwork = networkKey(),
                value = (adValue.valueMicros / 1_000_000.0),
                currency = adValue.currencyCode,
                adUnitName = adView?.adUnitId ?: "unknown",
                adSource = adView?.responseInfo?.mediationAdapterClassName ?: "unknown",
                adFormat = getAdType()
            )

            Adjust.trackAdRevenue(adRevenue)
        }
}
