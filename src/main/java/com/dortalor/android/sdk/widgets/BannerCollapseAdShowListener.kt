/*
 * Forwards show events of a collapsible banner to a WidgetAdListener and the shared
 * IKWidgetAdViewCore, and logs each failed show as an analytics event tagged with the placement.
 */
package com.dortalor.android.sdk.widgets

import kotlin.Pair
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class BannerCollapseAdShowListener(
    private val core: IKWidgetAdViewCore,
    private val dto: IKSdkProdWidgetDetailDto,
    private val listener: WidgetAdListener,
    private val placement: String
) : AdShowListener {
    override fun onAdClick() {
        // Dispatched on Main so the click reaches the listener on the UI thread.
        core.uiScope.launch(Dispatchers.Main) {
            listener.onAdClick()
        }
    }

    override fun onAdShowFail(error: IKAdError) {
        // Unlike the click and showed callbacks, this one calls the listener on the caller's
        // thread, before the event is logged.
        listener.onAdShowFail(error)

        AdEvents.logAdAction(
            "banner_collapse",
            "show_failed",
            placement,
            Pair("error_code", error.code.toString()),
            Pair("message", error.message)
        )
    }

    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        core.uiScope.launch {
            core.hideShimmer()
            core.ccAdView = adData
            listener.onAdShowed()
        }
        // This is called outside the launched block, so the reload is not ordered after the
        // shimmer is hidden or ccAdView is set.
        core.autoReload(dto)
    }

}
