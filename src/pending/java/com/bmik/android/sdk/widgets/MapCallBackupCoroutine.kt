/*
 * Loads a backup ad into the widget for a given screen. It reads the widget configs on the IO
 * dispatcher, takes the first config whose screen matches, and uses that config's backup format to
 * choose a banner path or a native path. Each path needs an enabled ad detail of its own type in
 * the passed banner settings, plus an inflated layout whose root is a view group. The widget's
 * children are replaced with that layout before the load starts. Every other outcome reports a
 * failure to the listener.
 */
package com.bmik.android.sdk.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bmik.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.R
import com.meltato.android.sdk.model.dto.AdsLayoutType
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.BannerAdsDto
import com.meltato.android.sdk.widgets.IkmWidgetAdView
import com.google.sdk_bmik.AdsLogger
import com.google.sdk_bmik.FullAdsLoader
import com.google.sdk_bmik.loadWidgetConfigs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun mapCallBackupCoroutine(
    listener: CustomSDKAdsListenerAdapter,
    dto: BannerAdsDto,
    context: Context,
    widget: IkmWidgetAdView,
    screen: String,
    placement: String) {
    val loads = FullAdsLoader.getInstance()
    // A missing loader instance is treated like having no configs, so it reaches the failure
    // below.
    val configs = if (loads == null) null else withContext(Dispatchers.IO) {
        loads.loadWidgetConfigs()
    }
    // Only the first matching config counts. If two configs name the same screen, one with a
    // banner backup and one with a native backup, the first one decides the path.
    val config = configs?.firstOrNull { it.screen == screen }
    if (config == null) {
        listener.onAdsLoadFail()
        return
    }

    if (config.backupFormat == AdsType.BANNER_AD.value) {
        // Takes the first banner detail that is enabled. If none exists or all are disabled, the
        // backup fails.
        val currentDetails = dto.adsDetails.firstOrNull {
            it.adsType == AdsType.BANNER_AD.value && it.enableAds
        }
        if (currentDetails == null) {
            AdsLogger.log("IkmWidgetAdView BANNER_AD screen disable")
            listener.onAdsLoadFail()
            return
        }
        // With no parent given, the root's layout params from the resource are not applied. The
        // cast below rejects a root that is not a view group.
        val layout = LayoutInflater.from(context).inflate(R.layout.layout_banner_control, null, false)
        val view = layout as? ViewGroup
        if (view == null) {
            AdsLogger.log("IkmWidgetAdView BANNER viewGroup null")
            listener.onAdsLoadFail()
            return
        }
        // Clears what the widget showed before, so only the backup container remains, and records
        // it as the widget's ad group.
        widget.removeAllViews()
        widget.addView(view)
        widget.adGroup = view
        // Load results, success included, reach the caller only through the listener passed here;
        // this function reports nothing further itself.
        widget.loadBannerAds(
            context = context,
            adContainer = view,
            screen = screen,
            placement = placement,
            allowAdsLoadInternet = true,
            currentDetails = currentDetails,
            details = dto,
            isCollapse = dto.isCollapseBanner(),
            listener = listener
        )
        return
    }

    if (config.backupFormat == AdsType.NATIVE_AD.value) {
        val currentDetails = dto.adsDetails.firstOrNull {
            it.adsType == AdsType.NATIVE_AD.value && it.enableAds
        }
        if (currentDetails == null) {
            AdsLogger.log("IkmWidgetAdView NATIVE_BANNER_AD screen disable")
            listener.onAdsLoadFail()
            return
        }
        // Uses the widget's own custom layout rather than the fixed banner control layout.
        val layout = LayoutInflater.from(context).inflate(widget.customLayoutRes, null, false)
        val view = layout as? ViewGroup
        if (view == null) {
            AdsLogger.log("IkmWidgetAdView NATIVE_BANNER_AD viewGroup null")
            listener.onAdsLoadFail()
            return
        }

        // Same replacement as the banner path, except that here the ad group is set before the
        // view is added.
        widget.removeAllViews()
        widget.adGroup = view
        widget.addView(view)

        // The native backup always requests the normal layout type.
        widget.loadNativeBannerAds(
            context = context,
            adContainer = view,
            screen = screen,
            placement = placement,
            layoutType = AdsLayoutType.NORMAL_LAYOUT,
            allowAdsLoadInternet = true,
            currentDetails = currentDetails,
            details = dto,
            listener = listener
        )
        return
    }

    // Any backup format other than the banner or native value ends in failure.
    listener.onAdsLoadFail()
    return
}
