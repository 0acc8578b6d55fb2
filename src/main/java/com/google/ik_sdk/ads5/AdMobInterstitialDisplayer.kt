/*
 * Loads and shows AppLovin MAX interstitials. A load checks the unit id and the cache, then
 * creates one MaxInterstitialAd per request. Its InterstitialAdListener holds the load controller
 * and a weak context in Ref boxes and reports the load result. The controller is notified on main
 * as soon as the request starts. Showing is refused while isShowing is true; otherwise
 * InterstitialShowAction runs on main. The waterfall load defers to DelayedAdLoad until MAX has
 * initialized, which comes back through invokeSuperLoad. The revenue listener reports each paid
 * impression to Adjust and to the SDK's events.
 */
package com.google.ik_sdk.ads5

import android.app.Activity
import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.interstitial.InterAdapterProvider
import com.google.ik_sdk.loader.AdLoadController
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdLoadListener
import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.IKSdkViewSize
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** AppLovin MAX's interstitial loader: one MaxInterstitialAd a unit, shown by [InterstitialShowAction]. */
internal class AdMobInterstitialDisplayer : InterAdapterProvider(AdNetwork.AD_MAX) {

    /** Reports a shown ad's revenue to Adjust and the SDK's events. */
    val revenueListener = MaxAdRevenueListener { ad ->
        Adjust.trackAdRevenue(AdjustAdRevenue("applovin_max_sdk").apply {
            // MAX's revenue value is passed on as it is, with the currency given as USD.
            setRevenue(ad.revenue, "USD")
            setAdRevenueNetwork(ad.networkName)
            setAdRevenueUnit(ad.adUnitId)
            setAdRevenuePlacement(ad.placement)
        })
        // The same revenue goes to the SDK's events, with a null network name sent as "unknown"
        // and the format fixed as "inter".
        AdEvents.logPaidAdImpression(
            adNetwork = networkKey(),
            value = ad.revenue,
            currency = "USD",
            adUnitName = ad.adUnitId,
            adSource = ad.networkName ?: "unknown",
            adFormat = "inter"
        )
    }

    /**
     * isShowing is read on the calling thread. InterstitialShowListener sets it true on display
     * and false on hide or on a display failure.
     */
    fun showAd(scope: CoroutineScope, activity: Activity, screen: String, scriptName: String, adsListener: AdEventListener2) {
        // Only one interstitial may show at a time; a second request fails with OTHER_ADS_SHOWING.
        if (isShowing) {
            log("showAd is Ad showing")
            adsListener.onAdShowFail(networkKey(), screen, scriptName, IKAdError(IKSdkErrorCode.OTHER_ADS_SHOWING))
            return
        }
        // The show runs later on Main in the given scope, so showAd returns before the ad appears.
        scope.launch(Dispatchers.Main) { InterstitialShowAction(this@AdMobInterstitialDisplayer, adsListener, screen, scriptName, activity).show() }
    }

    override suspend fun loadCoreAd(
        scope: CoroutineScope,
        context: Context,
        adUnit: IKAdUnitDto,
        screen: String,
        scriptName: String?,
        size: IKSdkViewSize?,
        listener: AdLoadListener
    ) {
        log("loadCoreAd pre start")
        // The id is trimmed, so a whitespace-only id counts as blank and fails with
        // UNIT_AD_NOT_VALID.
        val unit = adUnit.adUnitId?.trim()
        if (unit.isNullOrBlank()) {
            listener.onAdFailedToLoad(networkKey(), IKAdError(IKSdkErrorCode.UNIT_AD_NOT_VALID))
            log("loadCoreAd unit empty")
            return
        }
        // A missing priority or cache size counts as 0. When isReady is true no new ad is loaded,
        // and the listener gets READY_CURRENT_AD instead.
        if (isReady(adUnit.adPriority ?: 0, adUnit.cacheSize ?: 0, 8)) {
            listener.onAdFailedToLoad(networkKey(), IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
            log("loadCoreAd an ad ready")
            return
        }
        log("loadCoreAd start")
        // The controller carries the listener. The ad listener reaches it through a Ref box, and
        // reaches the context through a WeakReference, so the listener does not keep the context
        // alive.
        val controller = AdLoadController(networkKey(), adUnit, listener)
        val interstitial = MaxInterstitialAd(unit, context)
        interstitial.setListener(
            InterstitialAdListener(
                this, Ref.ObjectRef<Any?>().apply { element = controller }, scope, interstitial, screen,
                Ref.ObjectRef<Any?>().apply { element = WeakReference(context) }
            )
        )
        // loadAd only starts the request. The result arrives later through InterstitialAdListener.
        interstitial.loadAd()
        // Runs right after the request starts, before any load result.
        controller.notifyOnMain(this, screen)
    }

    /** MAX loads once it has started: the waterfall waits for it (see [DelayedAdLoad]). */
    override suspend fun load(scope: CoroutineScope, adapter: IKAdapterDto?, listener: AdLoadListener2) {
        IKBaseApplication.context()?.let { AdCapability.initialize(it) }
        // Unlike AdLogger, the delayed path is called directly here instead of being launched.
        if (AdCapability.initialized) super.load(scope, adapter, listener)
        else DelayedAdLoad(this, scope, adapter, listener).execute()
    }

    /** The waterfall of [com.google.ik_sdk.loader.AdLoader2.load], once MAX has had time to start. */
    suspend fun invokeSuperLoad(scope: CoroutineScope, adapter: IKAdapterDto?, listener: AdLoadListener2) {
        // A public path to the superclass load for DelayedAdLoad, since only a subclass can call
        // super.
        super.load(scope, adapter, listener)
    }
}
