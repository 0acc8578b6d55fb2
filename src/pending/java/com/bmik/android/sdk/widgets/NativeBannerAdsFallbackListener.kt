/*
 * Passes a native banner load through to an optional adapter, forwarding clicks and successes
 * directly. On failure it asks the widget to map a backup ad from the stored banner settings,
 * screen and placement, and sends the backup's click, load and failure events to the same adapter.
 */
package com.bmik.android.sdk.widgets

import android.content.Context
import com.bmik.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.model.dto.BannerAdsDto
import com.meltato.android.sdk.widgets.IkmWidgetAdView

internal class NativeBannerAdsFallbackListener(
    private val adapter: CustomSDKAdsListenerAdapter?,
    private val widget: IkmWidgetAdView,
    private val dto: BannerAdsDto,
    private val context: Context,
    private val screen: String,
    private val placement: String,
) : CustomSDKAdsListenerAdapter() {
    override fun onAdClick() {
        adapter?.onAdClick()
    }

    override fun onAdsLoadFail() {
        widget.mapCallBackup(dto, object : CustomSDKAdsListenerAdapter() {
            override fun onAdClick() {
                adapter?.onAdClick()
            }

            override fun onAdsLoadFail() {
                adapter?.onAdsLoadFail()
            }

            override fun onAdsLoaded() {
                adapter?.onAdsLoaded()
            }
        }, context, screen, placement)
    }

    override fun onAdsLoaded() {
        adapter?.onAdsLoaded()
    }
}
