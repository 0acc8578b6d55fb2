/*
 * Falls back to a backup native ad when a widget ad could not be shown. The backup adapter config
 * is read off the main thread, and its first ad unit is loaded through the controller for its
 * network. The result is routed to a WidgetLoadCallback. Each early exit (no config, config
 * disabled, no ad unit, unknown network) reports the constructor's error to showListener, and
 * nothing is reported when showListener is null.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.loader.AdLoader2
import android.content.Context
import com.google.ik_sdk.config.NativeBackupLookup
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WidgetAdShowCoroutine(
    val showListener: AdShowListener?,
    val error: IKAdError,
    val context: Context,
    val placement: String,
    val adView: IKWidgetAdViewCore,
    val adLayout: IkmWidgetAdLayout,
    val loadListener: AdEventListener2,
    val widgetDetail: IKSdkProdWidgetDetailDto
) {
    suspend operator fun invoke() {
        val ikAdapterDto: IKAdapterDto? = withContext(Dispatchers.Default) {
            NativeBackupLookup().lookup()
        }
        if (ikAdapterDto == null || !ikAdapterDto.enable) {
            showListener?.onAdShowFail(error)
            return
        }

        // firstOrNull covers both a null adData and an empty list; any units after the first are
        // ignored.
        val adUnit = ikAdapterDto.adData?.firstOrNull() ?: run {
            showListener?.onAdShowFail(error)
            return
        }

        // Find ad manager for the network
        var adManager: NativeAdController? = null
        // Kept in a mutable holder and handed to WidgetLoadCallback, so the callback sees the
        // network chosen below; it starts as AD_MOB, which makes the first branch match the AD_MOB
        // value.
        val adNetwork = Ref.ObjectRef<AdNetwork?>()
        adNetwork.element = AdNetwork.AD_MOB

        when (ikAdapterDto.adNetwork) {
            adNetwork.element?.value -> {
                adNetwork.element = AdNetwork.AD_MOB
                adManager = AdLoadManager.admobAds
            }
            AdNetwork.AD_MANAGER.value -> {
                adNetwork.element = AdNetwork.AD_MANAGER
                adManager = AdLoadManager.managerAds
            }
            AdNetwork.AD_MAX.value -> {
                adNetwork.element = AdNetwork.AD_MAX
                adManager = AdLoadManager.maxAds
            }
        }

        if (adManager == null) {
            showListener?.onAdShowFail(error)
            return
        }

        // Use AdLoadManager's scope
        val widgetScope = AdLoadManager.scope
        // Load the ad from backup
        val callback = WidgetLoadCallback(adManager, placement, adView, adLayout, adNetwork, loadListener, showListener, widgetDetail)
        // loadUnit returns a Result: success calls onAdLoaded, and a failure is cast to
        // AdLoader2.AdLoadException so that its error reaches onAdLoadFail.
        adManager.loadUnit(widgetScope, context, adUnit, placement, null, null)
            .onSuccess { callback.onAdLoaded() }
            .onFailure { callback.onAdLoadFail((it as AdLoader2.AdLoadException).error) }
    }
}
