/*
 * Re-runs a widget ad show for one screen: it checks premium status, view visibility and the
 * screen's cached widget config, then hands the view to the loader that matches the configured
 * format. Every loader reports through an adapter that forwards to one shared
 * IKShowWidgetAdListener. That listener updates the view core's isShowingAd and hasShown flags,
 * relays to showListener and logs widget events tagged recall_ad. Each branch first logs its own
 * format-level pre_show event. The native formats also resolve and store a layout, and move
 * callbacks into the view core's uiScope before relaying them.
 */
package com.dortalor.android.sdk.widgets

import android.view.View
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import kotlin.Pair
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.config2.TraceLog
import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.ads2.InlineBannerLoader
import com.google.ik_sdk.ads2.RewardedAdManager
import com.google.ik_sdk.ads2.BannerCollapseLoader
import com.google.ik_sdk.mrec.MrecAdManager
import com.google.ik_sdk.ads3.AdLoadManager
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Log tag for the TraceLog output of this function.
 */
private const val TAG = "IkmWidgetAdView"

/**
 * Reloads the widget ad of [adViewCore] from its screen configuration and
 * shows it according to the configured ad format.
 */
suspend fun reCallLoadAdCore(adViewCore: IKWidgetAdViewCore) {
    // When PremiumChecker.isPremium() is false this fails with USER_PREMIUM straight to showListener and returns before
    // any event. It skips showAdListener, so isShowingAd is left untouched and no show_failed
    // event is logged.
    if (!PremiumChecker.isPremium()) {
        TraceLog.d(TAG, "can not show")
        adViewCore.showListener?.onAdShowFail(
            IKAdError(IKSdkErrorCode.USER_PREMIUM)
        )
        return
    }
    // Logged only after the premium gate passes, so every later exit path, including the config
    // failures below, comes after a pre_show event.
    AdEvents.logAdAction("widget", "pre_show", adViewCore.screenId, Pair("recall_ad", "yes"))
    
    // Shared sink for every outcome below: failure and success both clear isShowingAd, and each
    // format adapter maps the loader's AdShowListener onto it.
    val showAdListener = object : IKShowWidgetAdListener {
        override fun onAdClick() {
            // Clicks reach both showListener and fallbackShowListener, while show and fail results
            // reach only showListener.
            adViewCore.showListener?.onAdClick()
            adViewCore.fallbackShowListener?.onAdClick()
        }
        override fun onAdShowFail(error: IKAdError) {
            adViewCore.isShowingAd = false
            adViewCore.showListener?.onAdShowFail(error)
            AdEvents.logAdAction("widget", "show_failed", adViewCore.screenId, Pair("recall_ad", "yes"), Pair("error_code", error.code.toString()), Pair("message", error.message))
        }
        override fun onAdShowed() {
            // hasShown is set only here and never cleared in this function, so it stays true after
            // a later failure resets isShowingAd.
            adViewCore.hasShown = true
            adViewCore.isShowingAd = false
            adViewCore.showListener?.onAdShowed()
            AdEvents.logAdAction("widget", "showed", adViewCore.screenId, Pair("recall_ad", "yes"))
        }
    }

    // Only GONE is rejected, so an INVISIBLE view still goes on to loading.
    if (adViewCore.visibility == View.GONE) {
        TraceLog.d(TAG, "handleShowBannerAdsType viewGroup not active")
        // This failure goes through showAdListener, so unlike the premium exit it clears
        // isShowingAd and logs a widget show_failed event.
        showAdListener.onAdShowFail(
            IKAdError(IKSdkErrorCode.VIEW_GROUP_NOT_VISIBLE)
        )
        return
    }

    val cacheDataManager = AdDataRepository.getInstance()
    // If getInstance() returns null, the ?. call also yields null, so a missing repository and a
    // missing screen entry both fail with NO_SCREEN_ID_AD.
    val prodWidgetDetail = cacheDataManager?.getProdWidgetDetail(adViewCore.screenId)

    if (prodWidgetDetail == null) {
        showAdListener.onAdShowFail(
            IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD)
        )
        return
    }
    // enable is compared with true, so both false and null count as disabled.
    if (prodWidgetDetail.enable != true) {
        showAdListener.onAdShowFail(
            IKAdError(IKSdkErrorCode.DISABLE_SHOW)
        )
        return
    }

    when {
        // Formats are compared by their value in order, and a value matching none falls to the
        // empty else, so no listener callback or show event fires and isShowingAd is left as it
        // was.
        prodWidgetDetail.adFormat == IKAdFormat.BANNER.value -> {
            AdEvents.logAdAction("banner", "pre_show", adViewCore.screenId, Pair("recall_ad", "yes"))
            RewardedAdManager.showBannerAd(
                adViewCore.screenId,
                adViewCore,
                prodWidgetDetail,
                object : AdShowListener {
                    // The loaded ad object is discarded, and only the outcome reaches
                    // showAdListener.
                    override fun onAdShowFail(error: IKAdError) = showAdListener.onAdShowFail(error)
                    override fun onAdClick() = showAdListener.onAdClick()
                    override fun onAdShowed(adData: IKSdkBaseLoadedAd) = showAdListener.onAdShowed()
                },
                true
            )
        }
        // MREC mirrors the banner branch and differs only in its loader and event name.
        prodWidgetDetail.adFormat == IKAdFormat.MREC.value -> {
            AdEvents.logAdAction("mrec", "pre_show", adViewCore.screenId, Pair("recall_ad", "yes"))
            MrecAdManager.showAd(
                adViewCore.screenId,
                adViewCore,
                prodWidgetDetail,
                object : AdShowListener {
                    override fun onAdShowFail(error: IKAdError) = showAdListener.onAdShowFail(error)
                    override fun onAdClick() = showAdListener.onAdClick()
                    override fun onAdShowed(adData: IKSdkBaseLoadedAd) = showAdListener.onAdShowed()
                },
                true
            )
        }
        prodWidgetDetail.adFormat == IKAdFormat.BANNER_INLINE.value -> {
            // Inline banners use the same adapter shape and trailing true as the banner and MREC
            // branches.
            AdEvents.logAdAction("banner_inline", "pre_show", adViewCore.screenId, Pair("recall_ad", "yes"))
            InlineBannerLoader.requestInlineAd(
                adViewCore.screenId,
                adViewCore,
                prodWidgetDetail,
                object : AdShowListener {
                    override fun onAdClick() = showAdListener.onAdClick()
                    override fun onAdShowFail(error: IKAdError) = showAdListener.onAdShowFail(error)
                    override fun onAdShowed(adData: IKSdkBaseLoadedAd) = showAdListener.onAdShowed()
                },
                true
            )
        }
        prodWidgetDetail.adFormat == IKAdFormat.BANNER_COLLAPSE.value -> {
            AdEvents.logAdAction("banner_collapse", "pre_show", adViewCore.screenId, Pair("recall_ad", "yes"))
            // This is the only branch that passes no trailing true argument.
            BannerCollapseLoader.launchWidgetAd(
                adViewCore.screenId,
                adViewCore,
                prodWidgetDetail,
                object : AdShowListener {
                    override fun onAdClick() = showAdListener.onAdClick()
                    override fun onAdShowFail(error: IKAdError) = showAdListener.onAdShowFail(error)
                    override fun onAdShowed(adData: IKSdkBaseLoadedAd) = showAdListener.onAdShowed()
                }
            )
        }
        prodWidgetDetail.adFormat == IKAdFormat.NATIVE.value -> {
            AdEvents.logAdAction("native", "pre_show", adViewCore.screenId, Pair("recall_ad", "yes"))
            // mAdLayout is used when set, and tempAdLayout is only the fallback for a view that
            // has none yet.
            val tempLayout = adViewCore.mAdLayout ?: adViewCore.tempAdLayout
            if (tempLayout == null) {
                TraceLog.d(TAG, "NATIVE viewGroup null")
                val adError =
                    IKAdError(IKSdkErrorCode.VIEW_GROUP_NULL)
                showAdListener.onAdShowFail(adError)
                // This path logs twice: showAdListener logs the widget show_failed event, and this
                // line adds the native one.
                AdEvents.logAdAction("native", "show_failed", adViewCore.screenId, Pair("recall_ad", "yes"), Pair("error_code", adError.code.toString()), Pair("message", adError.message))
                return
            }
            // Storing the chosen layout means the next recall takes it directly from mAdLayout,
            // even if tempAdLayout later changes.
            adViewCore.mAdLayout = tempLayout
            AdLoadManager.showWidgetAd(
                adViewCore.screenId,
                adViewCore,
                tempLayout,
                prodWidgetDetail,
                object : AdShowListener {
                    override fun onAdClick() {
                        // Listener calls are moved onto Dispatchers.Main whichever thread AdLoadManager
                        // reports from.
                        adViewCore.uiScope.launch(Dispatchers.Main) {
                            showAdListener.onAdClick()
                        }
                    }

                    override fun onAdShowFail(error: IKAdError) {
                        adViewCore.uiScope.launch(Dispatchers.Main) {
                            showAdListener.onAdShowFail(error)
                        }
                        // The native event is logged right away on the reporting thread, while the
                        // listener call is queued on Main, so this event can be recorded before
                        // the widget-level show_failed.
                        AdEvents.logAdAction("native", "show_failed", adViewCore.screenId, Pair("recall_ad", "yes"), Pair("error_code", error.code.toString()), Pair("message", error.message))
                    }

                    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
                        // Unlike the click and fail handlers, this launch names no dispatcher, so
                        // it runs in whatever context uiScope provides.
                        adViewCore.uiScope.launch {
                            // Ẩn shimmer trước, rồi mới show ccAdView → callback nằm SAU hideShimmer
                            adViewCore.hideShimmer()
                            // ccAdView is assigned before the listener fires, so code reacting to
                            // onAdShowed can already read the shown ad.
                            adViewCore.ccAdView = adData
                            showAdListener.onAdShowed()
                        }
                    }
                },
                true
            )
        }
        prodWidgetDetail.adFormat == IKAdFormat.NATIVE_BANNER.value -> {
            // NATIVE_BANNER logs under the "native" event name, and unlike NATIVE it passes no
            // trailing true to AdLoadManager.showWidgetAd.
            AdEvents.logAdAction("native", "pre_show", adViewCore.screenId, Pair("recall_ad", "yes"))
            // Resolves and stores the layout the same way as the NATIVE branch.
            val tempLayout = adViewCore.mAdLayout ?: adViewCore.tempAdLayout
            if (tempLayout == null) {
                TraceLog.d(TAG, "NATIVE_BANNER_AD viewGroup null")
                val adError =
                    IKAdError(IKSdkErrorCode.VIEW_GROUP_NULL)
                showAdListener.onAdShowFail(adError)
                AdEvents.logAdAction("native", "show_failed", adViewCore.screenId, Pair("recall_ad", "yes"), Pair("error_code", adError.code.toString()), Pair("message", adError.message))
                return
            }
            adViewCore.mAdLayout = tempLayout
            AdLoadManager.showWidgetAd(
                adViewCore.screenId,
                adViewCore,
                tempLayout,
                prodWidgetDetail,
                object : AdShowListener {
                    override fun onAdClick() {
                        adViewCore.uiScope.launch(Dispatchers.Main) {
                            showAdListener.onAdClick()
                        }
                    }

                    override fun onAdShowFail(error: IKAdError) {
                        adViewCore.uiScope.launch(Dispatchers.Main) {
                            showAdListener.onAdShowFail(error)
                        }
                        // Same double logging as NATIVE: the widget show_failed comes through
                        // showAdListener, plus this native event.
                        AdEvents.logAdAction("native", "show_failed", adViewCore.screenId, Pair("recall_ad", "yes"), Pair("error_code", error.code.toString()), Pair("message", error.message))
                    }

                    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
                        adViewCore.uiScope.launch {
                            // Ẩn shimmer trước, rồi mới show ccAdView → callback nằm SAU hideShimmer
                            adViewCore.hideShimmer()
                            adViewCore.ccAdView = adData
                            showAdListener.onAdShowed()
                        }
                    }
                }
            )
        }
        else -> {}
    }
}
