/*
 * Loads and shows AppLovin MAX MREC ads. A core load runs entirely on the main dispatcher: it asks
 * MAX to start, then hands the unit to BannerLoadJob. A show swaps the loaded view into the
 * widget's layout and reports to both the per-show and the session callbacks. A waterfall load
 * goes ahead only once AdCapability.initialized is true. Otherwise it launches RetryLoadLambda,
 * which comes back through invokeSuperLoad.
 */
package com.google.ik_sdk.ads5

import android.content.Context
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.google.ik_sdk.mrec.BaseMrecAd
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The MAX MREC loader of [com.google.ik_sdk.mrec.MrecAdManager]: a unit loads as a MaxAdView in
 * the MREC format ([BannerLoadJob]); a loaded one is put into a widget slot.
 */
class AdLogger : BaseMrecAd(AdNetwork.AD_MAX) {

    /**
     * The whole body runs in withContext(Dispatchers.Main). A null size is passed on as 0 by 0.
     */
    override suspend fun loadCoreAd(
        scope: CoroutineScope,
        context: Context,
        adUnit: IKAdUnitDto,
        screen: String,
        scriptName: String?,
        size: IKSdkViewSize?,
        listener: AdLoadListener
    ) = withContext(Dispatchers.Main) {
        AdCapability.initialize(context) // MAX gets its SDK key before its first MREC view loads
        // The job receives both the caller's scope and this withContext scope; load is called with
        // the latter.
        BannerLoadJob(this@AdLogger, adUnit, listener, context, scriptName, size ?: IKSdkViewSize(0, 0), screen, scope).load(this)
    }

    /** Loads the backup unit [dto] for [screen] in a slot of [size]; [listener] hears the result. */
    suspend fun showAd(scope: CoroutineScope, context: Context, screen: String, dto: IKAdUnitDto, size: IKSdkViewSize, listener: AdLoadListener2) {
        // The screen is passed both as the screen and as the script name. Every failure from
        // loadUnit is expected to be an AdLoadException, whose error goes to the listener.
        loadUnit(scope, context, dto, screen, screen, size)
            .onSuccess { listener.onAdLoaded() }
            .onFailure { listener.onAdLoadFail((it as AdLoadException).error) }
    }

    /** The MREC's size in pixels (300x250 dp), whatever the slot's. */
    fun loadSize(context: Context, size: IKSdkViewSize, placement: String): Pair<Int, Int> =
        MaxAdFormat.MREC.size.let { AppLovinSdkUtils.dpToPx(context, it.width) to AppLovinSdkUtils.dpToPx(context, it.height) }

    override fun showLoadedAd(
        adData: IKSdkBaseLoadedAd,
        callback: AdEventListener2,
        adNetworkName: String,
        screenName: String,
        adContainerView: IKWidgetAdViewCore,
        showAdCallback: com.google.ik_sdk.session.AdShowListener?
    ) {
        log("showAd start show $screenName")
        // The loaded ad's listener is replaced here, so its later events reach this callback under
        // this screen name.
        adData.listener = AdLoadCallback(callback, this, screenName, adNetworkName, adData)
        try {
            // The old ad is destroyed and the layout emptied before the new view goes in, so the
            // slot holds a single ad view.
            adContainerView.destroyOldAd()
            adContainerView.adViewLayout?.removeAllViews()
            // The cast throws for any loaded ad that is not a MaxAdView, and that lands in the
            // catch below as a show failure.
            adContainerView.adViewLayout?.addView(adData.loadedAd as MaxAdView)
            // The per-show callback hears of the show before the session callback does.
            showAdCallback?.onAdShowed(adData)
            callback.onAdShowed(networkKey(), screenName, adNetworkName, adData.showPriority, adData.uuid)
        } catch (e: Throwable) {
            // Any throw, including the cast, becomes SHOWING_FAIL with the exception message, or
            // an empty string when there is none.
            val error = IKAdError(IKSdkErrorCode.SHOWING_FAIL.code, e.message ?: "")
            callback.onAdShowFail(networkKey(), screenName, adNetworkName, error)
            showAdCallback?.onAdShowFail(error)
        }
    }

    /**
     * The start is requested only when the application context is available.
     */
    override suspend fun load(scope: CoroutineScope, adapter: IKAdapterDto?, listener: AdLoadListener2) {
        IKBaseApplication.context()?.let { AdCapability.initialize(it) }
        if (AdCapability.initialized) {
            super.load(scope, adapter, listener)
        } else {
            // The retry is launched rather than awaited, so load returns at once and the listener
            // hears the result later.
            scope.launch { RetryLoadLambda(this@AdLogger, scope, adapter, listener)() }
        }
    }

    /** The waterfall of [com.google.ik_sdk.loader.AdLoader2.load], once MAX has had time to start. */
    suspend fun invokeSuperLoad(scope: CoroutineScope, dto: IKAdapterDto?, listener: AdLoadListener2) {
        // A public path to the superclass load for RetryLoadLambda, since only a subclass can call
        // super.
        super.load(scope, dto, listener)
    }
}
