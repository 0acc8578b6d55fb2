/*
 * Runs the widget show flow. It checks the premium state, view visibility, the screen's widget
 * config and an ad layout, and stops at the first failed check. It then hands the display view,
 * layout and show listeners to showWidgetLambda on the loader's scope. sdkAdListener updates the
 * core's isAdShowing and isLoading flags and logs widget events. perAdShowListener moves the
 * loader's callbacks onto the UI scope before passing them to sdkAdListener.
 */
package com.dortalor.android.sdk.widgets

import android.view.LayoutInflater
import android.view.View
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.google.ik_sdk.ads3.AdInteractionRelay
import com.google.ik_sdk.ads3.AdLoadManager
import com.google.ik_sdk.ads3.DelegatingShowListener
import com.google.ik_sdk.ads3.showWidgetLambda
import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.config2.TraceLog
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun showWithDisplayAdViewCore(
    core: IKWidgetAdViewCore,
    screenId: String,
    displayWidgetAdView: IkmDisplayWidgetAdView,
) {
    if (!PremiumChecker.isPremium()) {
        TraceLog.d("IkmWidgetAdView", "can not show")
        // This exit calls core.showAdListener directly rather than sdkAdListener, so isLoading and
        // isAdShowing keep their values and no widget event is logged.
        core.showAdListener?.onAdShowFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
        return
    }

    AdEvents.logAdAction("native", "pre_show", screenId)

    // Every later failure path goes through this object, so each one clears isLoading and logs a
    // widget show_failed event.
    val sdkAdListener = object : IKShowWidgetAdListener {
        override fun onAdClick() {
            core.showAdListener?.onAdClick()
        }

        override fun onAdShowFail(error: IKAdError) {
            // When core.isRecall() returns true, isAdShowing keeps its current value, and only
            // isLoading is cleared.
            if (!core.isRecall()) {
                core.isAdShowing = false
            }
            core.isLoading = false
            core.showAdListener?.onAdShowFail(error)
            AdEvents.logAdAction(
                "widget", "show_failed", screenId,
                "error_code" to error.code.toString(), "message" to error.message,
            )
        }

        override fun onAdShowed() {
            core.isAdShowing = true
            core.isLoading = false
            core.showAdListener?.onAdShowed()
            // Logs core.adScreenId rather than the screenId argument, so the event carries
            // whatever id the core currently holds.
            AdEvents.logAdAction("widget", "showed", core.adScreenId)
        }
    }

    // Only GONE aborts here, so an INVISIBLE view continues through the flow.
    if (core.visibility == View.GONE) {
        TraceLog.d("IkmWidgetAdView", "handleShowBannerAdsType viewGroup not active")
        sdkAdListener.onAdShowFail(IKAdError(IKSdkErrorCode.VIEW_GROUP_NOT_VISIBLE))
        return
    }

    // A null repository instance ends in the same NO_SCREEN_ID_AD failure as a screen with no
    // config.
    val dto = AdDataRepository.instance?.getProdWidgetDetail(screenId)
    if (dto == null) {
        sdkAdListener.onAdShowFail(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
        return
    }

    // Because enable is compared with true, both null and false count as disabled.
    if (dto.enable != true) {
        sdkAdListener.onAdShowFail(IKAdError(IKSdkErrorCode.DISABLE_SHOW))
        return
    }

    // Old ad views are removed only after every config check has passed, so a failed check leaves
    // the previous ad in place.
    core.adViewLayout?.removeAllViews()

    // A value of -1 means no loading layout. Otherwise the container is cleared and the layout is
    // inflated into it with attachToRoot set to true.
    if (core.mLoadingAdLayout != -1) {
        core.loadingAdContainer?.removeAllViews()
        LayoutInflater.from(core.context).inflate(
            core.mLoadingAdLayout, core.loadingAdContainer, true
        )
    }

    // mAdLayout is preferred and tempAdLayout is the fallback. The chosen layout is written back
    // to mAdLayout below.
    val viewGroup : IkmWidgetAdLayout? =
        if (core.mAdLayout != null) core.mAdLayout
        else core.tempAdLayout

    if (viewGroup == null) {
        TraceLog.d("IkmWidgetAdView", "NATIVE_BANNER_AD viewGroup null")
        val error = IKAdError(IKSdkErrorCode.VIEW_GROUP_NULL)
        AdEvents.logAdAction(
            "native", "show_failed", screenId,
            "error_code" to error.code.toString(), "message" to error.message,
        )
        // This failure logs a native show_failed event here and a widget show_failed event inside
        // sdkAdListener.
        sdkAdListener.onAdShowFail(error)
        return
    }

    core.mAdLayout = viewGroup
    val preloader = AdLoadManager.instance

    // Bridges the loader's show callbacks to sdkAdListener on the core's UI scope.
    val perAdShowListener = object : AdShowListener {
        override fun onAdClick() {
            core.uiScope.launch(Dispatchers.Main) { sdkAdListener.onAdClick() }
        }

        override fun onAdShowFail(error: IKAdError) {
            core.uiScope.launch(Dispatchers.Main) { sdkAdListener.onAdShowFail(error) }
            AdEvents.logAdAction(
                "native", "show_failed", screenId,
                "error_code" to error.code.toString(), "message" to error.message,
            )
        }

        override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
            // Unlike the other two callbacks, no dispatcher is passed here, and no autoReload is
            // scheduled.
            core.uiScope.launch {
                core.hideShimmer()
                core.ccAdView = adData
                sdkAdListener.onAdShowed()
            }
        }
    }
    // Both wrappers take the same perAdShowListener, and showWidgetLambda also receives that
    // listener directly.
    val relay = AdInteractionRelay(perAdShowListener)
    val delegate = DelegatingShowListener(perAdShowListener)

    // The launch is not awaited, so this function returns before the show finishes, and results
    // arrive only through the listeners.
    preloader.scope.launch(
        Dispatchers.Default,
        block = { showWidgetLambda(
            displayWidgetAdView,
            screenId,
            core,
            viewGroup,
            relay,
            perAdShowListener,
            delegate
        ) }
    )
}
