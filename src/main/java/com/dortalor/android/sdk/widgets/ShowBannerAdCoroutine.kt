/*
 * Picks and starts the ad show path for a widget view. It resolves a widget config for the
 * requested format, falling back to a shared backup key, and tags the view with that config's
 * screen name. It then rejects the request through a WidgetAdListener wrapper if the view is gone,
 * no config exists or the config is disabled. Otherwise it clears the layout and dispatches on the
 * config's own adFormat string to a format-specific loader, whose listener reports back to the
 * wrapper.
 */
package com.dortalor.android.sdk.widgets

import android.view.View

import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import kotlin.Pair

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.config2.TraceLog
import com.google.ik_sdk.ads2.BannerCollapseLoader
import com.google.ik_sdk.ads2.InlineBannerLoader
import com.google.ik_sdk.ads2.RewardedAdManager
import com.google.ik_sdk.mrec.MrecAdManager
import com.google.ik_sdk.ads3.AdLoadManager
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.pub.IKNativeTemplate
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore

/**
 * Suspends only while reading config from AdDataRepository. The listener may be null; the wrapper
 * still updates the view's flags and logs events.
 */
internal suspend fun showBannerAdCoroutine(
    listener: IKShowWidgetAdListener?,
    format: IKAdFormat,
    prefix: String,
    adView: IKWidgetAdViewCore
) {
    // Looks up the screen-specific config first, then the shared backup entry.
    suspend fun findProdDetail(
        primary: String,
        backup: String
    ): IKSdkProdWidgetDetailDto? {
        // If getInstance returns null, both lookups yield null, which leads to a NO_SCREEN_ID_AD
        // failure below.
        return AdDataRepository.getInstance()?.getProdWidgetDetail(primary)
            ?: AdDataRepository.getInstance()?.getProdWidgetDetail(backup)
    }

    if (!PremiumChecker.isPremium()) {
        TraceLog.d(
            "IkmWidgetAdView",
            "can not show"
        )
        // Reported straight to the caller's listener before the wrapper exists, so no widget
        // show_failed event is logged and the view's flags are left unchanged.
        listener?.onAdShowFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
        return
    }

    // Only MREC, BANNER_INLINE and BANNER_COLLAPSE have config keys. For example, prefix "home"
    // with MREC tries "home_bup_mrec", then "backup_mrec"; any other format yields null.
    val iKSdkProdWidgetDetail = when (format) {
        IKAdFormat.MREC -> findProdDetail(
            primary = prefix + "_bup_mrec",
            backup = "backup_mrec"
        )
        IKAdFormat.BANNER_INLINE -> findProdDetail(
            primary = prefix + "_bup_inline",
            backup = "backup_banner_inline"
        )
        IKAdFormat.BANNER_COLLAPSE -> findProdDetail(
            primary = prefix + "_bup_cl",
            backup = "backup_banner_cl"
        )
        else -> null
    }

    // With no config, the name defaults to "backup_mrec" whatever the format, so later logs still
    // carry a screen name.
    val screenName = iKSdkProdWidgetDetail?.screenName
        ?: "backup_mrec"
    adView.screenName = screenName
    AdEvents.logAdAction("widget", "pre_show", screenName)

    // Created before the checks so each later failure goes through it, clearing isLoading and
    // logging a widget show_failed event.
    val wrapperListener = WidgetAdListener(adView, listener, screenName)

    if (adView.visibility == View.GONE) {
        TraceLog.d(
            "IkmWidgetAdView",
            "handleShowBannerAdsType viewGroup not active"
        )
        wrapperListener.onAdShowFail(IKAdError(IKSdkErrorCode.VIEW_GROUP_NOT_VISIBLE))
        return
    }

    if (iKSdkProdWidgetDetail == null) {
        wrapperListener.onAdShowFail(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
        return
    }

    // enable is nullable, and null counts as disabled.
    if (iKSdkProdWidgetDetail.enable != true) {
        wrapperListener.onAdShowFail(IKAdError(IKSdkErrorCode.DISABLE_SHOW))
        return
    }

    adView.adViewLayout?.removeAllViews()
    // Dispatches on the config's adFormat, not the requested format, so the shown format follows
    // the config. A value that matches no branch ends here with no listener call.
    when (iKSdkProdWidgetDetail.adFormat) {
        IKAdFormat.BANNER.value -> {
            adView.setAdFormat(IKAdFormat.BANNER)
            adView.mCurrentAdFormat = "banner"
            AdEvents.logAdAction("banner", "pre_show", screenName)
            RewardedAdManager.showBannerAd(
                screenName, adView, iKSdkProdWidgetDetail, LoadAdCoreAdShowListener(adView, iKSdkProdWidgetDetail, wrapperListener, screenName)
            )
        }

        IKAdFormat.MREC.value -> {
            adView.setAdFormat(IKAdFormat.MREC)
            adView.mCurrentAdFormat = "mrec"
            AdEvents.logAdAction("mrec", "pre_show", screenName)
            MrecAdManager.showAd(
                screenName, adView, iKSdkProdWidgetDetail, MrecAdShowListener(adView, iKSdkProdWidgetDetail, wrapperListener, screenName)
            )
        }

        IKAdFormat.BANNER_INLINE.value -> {
            adView.setAdFormat(IKAdFormat.BANNER_INLINE)
            adView.mCurrentAdFormat = "banner_inline"
            AdEvents.logAdAction("banner_inline", "pre_show", screenName)
            InlineBannerLoader.requestInlineAd(
                screenName, adView, iKSdkProdWidgetDetail, BannerInlineAdShowListener(adView, iKSdkProdWidgetDetail, wrapperListener, screenName)
            )
        }

        IKAdFormat.BANNER_COLLAPSE.value -> {
            adView.setAdFormat(IKAdFormat.BANNER_COLLAPSE)
            adView.mCurrentAdFormat = "banner_collapse"
            AdEvents.logAdAction("banner_collapse", "pre_show", screenName)
            BannerCollapseLoader.launchWidgetAd(
                screenName, adView, iKSdkProdWidgetDetail, BannerCollapseAdShowListener(adView, iKSdkProdWidgetDetail, wrapperListener, screenName)
            )
        }

        // This branch sets no format, mCurrentAdFormat or pre_show event here, and it passes the
        // wrapper itself rather than a format-specific listener.
        IKAdFormat.NATIVE.value -> {
            adView.showNativeNormal(
                key = screenName,
                listener = wrapperListener,
                iKSdkProdWidgetDetail = iKSdkProdWidgetDetail
            )
        }

        IKAdFormat.NATIVE_BANNER.value -> {
            adView.setAdFormat(IKAdFormat.NATIVE_BANNER)
            adView.mCurrentAdFormat = "native_banner"
            AdEvents.logAdAction("native", "pre_show", screenName)
            adView.nativeTemplate = IKNativeTemplate.BANNER_LAYOUT
            // Prefers the current layout and falls back to tempAdLayout. The chosen layout is
            // stored back in mAdLayout so later shows reuse it.
            val adLayout = adView.mAdLayout ?: adView.tempAdLayout
            if (adLayout == null) {
                TraceLog.d(
                    "IkmWidgetAdView",
                    "NATIVE_BANNER_AD viewGroup null"
                )
                val error = IKAdError(IKSdkErrorCode.VIEW_GROUP_NULL)
                // Logged as a native event; the wrapper then logs a separate widget show_failed
                // event.
                AdEvents.logAdAction(
                    "native",
                    "show_failed",
                    screenName,
                    Pair("error_code", error.code.toString()),
                    Pair("message", error.message)
                )
                wrapperListener.onAdShowFail(error)
                return
            }
            adView.mAdLayout = adLayout
            AdLoadManager.showWidgetAd(
                key = screenName,
                widgetAdsView = adView,
                adLayout = adLayout,
                dto = iKSdkProdWidgetDetail,
                listener = NativeAdListener(
                    core = adView,
                    dto = iKSdkProdWidgetDetail,
                    listener = wrapperListener,
                    screenName = screenName
                )
            )
        }
    }
}
