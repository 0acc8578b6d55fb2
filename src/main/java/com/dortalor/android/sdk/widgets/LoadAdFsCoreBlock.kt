/*
 * Runs one widget ad load for a placement. It first passes a chain of gates: isPremium, view
 * visibility, the placement's enable flag and an available ad layout. A failure at any gate stops
 * the load through a local listener, which resets the adView flags, notifies the public listener
 * and logs. Past the gates it clears the old ad, may inflate a loading layout, and hands
 * everything to WidgetAdLoadLambda on the loader's scope. Results come back through a second
 * listener that hops onto adView.uiScope before touching adView state.
 */
package com.dortalor.android.sdk.widgets

import android.view.LayoutInflater
import android.view.View
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.google.ik_sdk.ads3.AdInteractionRelay
import com.google.ik_sdk.ads3.AdLoadManager
import com.google.ik_sdk.ads3.DelegatingAdListener
import com.google.ik_sdk.ads3.WidgetAdLoadLambda
import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.config2.TraceLog
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * IKWidgetAdViewCore.loadAdFSCore - coroutine
 * Thứ tự: premium → log → listener → visibility → dto → enable → adViewLayout/loading → log → viewGroup → launch
 */
private class LoadAdFsCoreBlock(
    private val adView: IKWidgetAdViewCore,
    private val placement: String,
) {
    suspend operator fun invoke() {
        // When isPremium returns false, the public listener gets USER_PREMIUM and nothing is
        // logged or loaded.
        if (!PremiumChecker.isPremium()) {
            TraceLog.d("IkmWidgetAdView", "can not show")
            adView.showWidgetAdListener?.onAdShowFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
            return
        }
        AdEvents.logAdAction("widget", "ad_placement", placement)
        // Wraps the public listener so every outcome also updates adShown and isAdLoading on
        // adView and logs a widget event.
        val sdkAdListener = object : IKShowWidgetAdListener {
            override fun onAdClick() {
                adView.showWidgetAdListener?.onAdClick()
            }

            override fun onAdShowFail(error: IKAdError) {
                // A failed recall leaves adShown as it was, so an ad already on screen still
                // counts as shown.
                if (!adView.isRecall()) adView.adShown = false
                adView.isAdLoading = false
                adView.showWidgetAdListener?.onAdShowFail(error)
                AdEvents.logAdAction(
                    "widget",
                    "show_failed",
                    placement,
                    "error_code" to error.code.toString(),
                    "message" to error.message
                )
            }

            override fun onAdShowed() {
                adView.adShown = true
                adView.isAdLoading = false
                adView.showWidgetAdListener?.onAdShowed()
                AdEvents.logAdAction("widget", "showed", placement)
            }
        }
        // Only GONE stops the load; INVISIBLE views still proceed.
        if (adView.visibility == View.GONE) {
            TraceLog.d("IkmWidgetAdView", "handleShowBannerAdsType viewGroup not active")
            sdkAdListener.onAdShowFail(IKAdError(IKSdkErrorCode.VIEW_GROUP_NOT_VISIBLE))
            return
        }
        // A null repository instance and a missing detail both fall back to a locally built DTO
        // for this placement.
        val dto = AdDataRepository.getInstance()?.getProdWidgetDetail(placement)
            ?: IKSdkProdWidgetDetailDto(
                placement,
                "native",
                null,
                null,
                true,
                null,
                true
            )
        // A null enable counts as disabled, the same as false.
        if (dto.enable != true) {
            sdkAdListener.onAdShowFail(IKAdError(IKSdkErrorCode.DISABLE_SHOW))
            return
        }
        adView.adViewLayout?.removeAllViews()
        // A value of -1 means no loading layout, so the loading container keeps its current
        // children.
        if (adView.mLoadingAdLayout != -1) {
            adView.loadingContainer?.removeAllViews()
            LayoutInflater.from(adView.context)
                .inflate(adView.mLoadingAdLayout, adView.loadingContainer, true)
        }
        adView.mCurrentAdFormat = "native"
        AdEvents.logAdAction("native", "pre_show", placement)
        val viewGroup = if (adView.mAdLayout != null) {
            adView.mAdLayout
        } else {
            adView.tempAdLayout
        }
        if (viewGroup == null) {
            TraceLog.d("IkmWidgetAdView", "NATIVE_BANNER_AD viewGroup null")
            val error = IKAdError(IKSdkErrorCode.VIEW_GROUP_NULL)
            AdEvents.logAdAction(
                "native",
                "show_failed",
                placement,
                "error_code" to error.code.toString(),
                "message" to error.message
            )
            sdkAdListener.onAdShowFail(error)
            return
        }
        adView.mAdLayout = viewGroup
        val loader = AdLoadManager.instance
        // Loader callbacks may arrive off the main thread, so each one relaunches on
        // adView.uiScope. A failure is logged here as a native event, and sdkAdListener logs it
        // again as a widget event.
        val showAdListener = object : AdShowListener {
            override fun onAdClick() {
                adView.uiScope.launch(Dispatchers.Main) { sdkAdListener.onAdClick() }
            }

            override fun onAdShowFail(error: IKAdError) {
                adView.uiScope.launch(Dispatchers.Main) { sdkAdListener.onAdShowFail(error) }
                AdEvents.logAdAction(
                    "native",
                    "show_failed",
                    placement,
                    "error_code" to error.code.toString(),
                    "message" to error.message
                )
            }

            override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
                // No dispatcher is given, so this runs on uiScope's own context, unlike the Main
                // launches above.
                adView.uiScope.launch {
                    adView.hideShimmer()
                    adView.ccAdView = adData
                    sdkAdListener.onAdShowed()
                }
            }
        }
        // One showAdListener is wrapped twice, so relay and delegate callbacks reach the same
        // handlers.
        val relayAdListener = AdInteractionRelay(showAdListener)
        val delegateListener = DelegatingAdListener(showAdListener)
        val adsList = ArrayList<Any?>()
        // Loading runs on the loader's scope off the main thread
        loader.scope.launch(Dispatchers.Default) {
            // The launch returns at once, so invoke finishes before the load does; results arrive
            // only through the listeners.
            WidgetAdLoadLambda(
                dto,
                relayAdListener,
                delegateListener,
                showAdListener,
                adView,
                viewGroup,
                placement,
                adsList
            ).execute()
        }
    }
}

/**
 * Builds a fresh block per call, so no state is carried between loads.
 */
internal suspend fun loadAdFSCore(adView: IKWidgetAdViewCore, placement: String) = LoadAdFsCoreBlock(adView, placement)()
