/*
 * Adapts AppLovin MAX ads to the SDK's AdLoadManager. Loads run through LoadAdLambda on the
 * Default dispatcher. Widget shows take a cached MaxAdView, attach it to the widget's layout, and
 * report the result to both listeners. Each shown view gets a revenue listener that reports to
 * Adjust and AdEvents. load first tries to initialize AdCapability and, if it is still not ready,
 * hands the work to a RetryLoadJob that holds this adapter.
 */
package com.google.ik_sdk.ads5

import android.content.Context
import android.view.View
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.ads.MaxAdView
import com.google.ik_sdk.ads2.AdLoadManager
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdLoadListener
import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.IKSdkViewSize
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MaxAdapter2() : AdLoadManager(AdNetwork.AD_MAX) {
    // Reports each paid impression to Adjust and to the SDK's own revenue events
    val revenueListener: MaxAdRevenueListener
        get() {
            // The getter builds a new listener object each time it is read.
            return MaxAdRevenueListener {
                val revenue = AdjustAdRevenue("applovin_max_sdk")
                revenue.setRevenue(it.revenue, "USD")
                revenue.setAdRevenueNetwork(it.networkName)
                revenue.setAdRevenueUnit(it.adUnitId)
                revenue.setAdRevenuePlacement(it.placement)
                Adjust.trackAdRevenue(revenue)
                AdEvents.logAdImpression("applovin", it.adUnitId, it.format.label, it.networkName, it.revenue)
                // The format label is fixed to "banner", and a null network name is reported as
                // "unknown".
                AdEvents.logPaidAdImpression(networkKey(), it.revenue, "USD", it.adUnitId, it.networkName ?: "unknown", "banner")
            }
        }

    override fun loadWidgetAd(coroutineScope: CoroutineScope, screen: String, adView: IKWidgetAdViewCore, adsListener: AdEventListener2, showAdListener: com.google.ik_sdk.session.AdShowListener) {
        // Runs on Main because isShown and the view changes in showAd touch Android views.
        coroutineScope.launch(Dispatchers.Main) {
            // Give the ad layout one second to become visible before failing
            if (!adView.isShown) {
                delay(1000)
            }
            // This check is repeated after the wait, and a view that is already shown skips the
            // delay. For example, a view hidden at first but visible 800 ms later still shows.
            if (!adView.isShown) {
                showAdListener.onAdShowFail(IKAdError(IKSdkErrorCode.AD_LAYOUT_NOT_SHOWN))
                return@launch
            }

            val adReady = getReadyAd(8)
            // The cast is to a nullable type, so a null loadedAd gives null, but a loadedAd of any
            // other type throws ClassCastException.
            val adObject = adReady?.loadedAd as MaxAdView?
            if (adReady != null && adObject != null) {
                log("showAd cache1")
                // Widget shows pass an empty script name.
                showAd(
                    adReady,
                    adsListener,
                    "",
                    screen,
                    adView,
                    showAdListener
                )
            }
            else {
                showAdListener.onAdShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW))
            }
        }
    }

    override fun showAd(adReady: IKSdkBaseLoadedAd, adsListener: AdEventListener2, scriptName: String, screen: String, adView: IKWidgetAdViewCore, showAdListener: com.google.ik_sdk.session.AdShowListener) {
        (adReady.loadedAd as MaxAdView?)?.setRevenueListener(revenueListener)
        log("showAdWithAdObject start show")
        // The listener is stored on the ad so that later clicks are reported with this screen and
        // script name.
        adReady.listener = AdShowListener(adsListener, this, screen , scriptName, adReady)
        log("showAdWithAdObject start show $screen")
        try {
            // The old ad and any children are removed first, so the layout holds only this view.
            // If addView throws because the view still has a parent, the catch reports it as
            // SHOWING_FAIL.
            adView.destroyOldAd()
            adView.adViewLayout?.removeAllViews()
            adView.adViewLayout?.addView(adReady.loadedAd as View)
            showAdListener.onAdShowed(adReady)
            adsListener.onAdImpression(networkKey(), screen, scriptName, adReady.uuid)
            adsListener.onAdShowed(networkKey(), screen, scriptName, adReady.showPriority, adReady.uuid)
        } catch (e: Throwable) {
            // Only adsListener hears of this failure; showAdListener is not called.
            adsListener.onAdShowFail(networkKey(), screen, scriptName, IKAdError(IKSdkErrorCode.SHOWING_FAIL.code, e.message ?: ""))
        }
    }
    override suspend fun loadAd(scope: CoroutineScope, context: Context, dto: IKAdUnitDto, scriptName: String, screen: String, size: IKSdkViewSize, loadListener: AdLoadListener) {
        // The lambda is built and invoked at once, and loadAd suspends until that call returns.
        withContext(Dispatchers.Default) {
            LoadAdLambda(
                scope = scope,
                adapter = this@MaxAdapter2,
                dto = dto,
                screen = screen,
                context = context,
                callback = loadListener
            )()
        }
    }
    override suspend fun load(coroutineScope: CoroutineScope, adsDto: IKAdapterDto?, init: AdLoadListener2) {
        // With no application context, initialize is skipped and the existing initialized flag
        // decides the path.
        IKBaseApplication.context()?.let { AdCapability.initialize(it) }
        if (AdCapability.initialized) {
            super.load(coroutineScope, adsDto, init)
        } else {
            // The retry job is launched rather than awaited, so load returns before any retry
            // finishes.
            coroutineScope.launch {
                RetryLoadJob(
                    loader = this@MaxAdapter2,
                    scope = coroutineScope,
                    adapter = adsDto,
                    listener = init
                ).run()
            }
        }
    }

    /** The waterfall of [AdLoader2.load], once MAX has had time to start. */
    suspend fun invokeSuperLoad(scope: CoroutineScope, dto: IKAdapterDto?, listener: AdLoadListener2) {
        // Lets callers outside this override reach the base load without passing the AdCapability
        // check in load.
        super.load(scope, dto, listener)
    }
}
