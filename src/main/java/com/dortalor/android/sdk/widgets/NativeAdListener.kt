/*
 * Relays native ad show callbacks from the ad loader to a WidgetAdListener, calling it inside the
 * widget view's UI scope. Failures are also logged as native show_failed events. A successful show
 * hides the shimmer, stores the loaded ad on the view and starts auto reload.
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

internal class NativeAdListener(
    private val core: IKWidgetAdViewCore,
    private val dto: IKSdkProdWidgetDetailDto,
    private val listener: WidgetAdListener,
    private val screenName: String
) : AdShowListener {

    override fun onAdClick() {
        core.uiScope.launch(Dispatchers.Main) {
            listener.onAdClick()
        }
    }

    override fun onAdShowFail(error: IKAdError) {
        core.uiScope.launch(Dispatchers.Main) {
            listener.onAdShowFail(error)
        }
        // Logged at once on the calling thread, not inside the launched coroutine.
        AdEvents.logAdAction(
            "native",
            "show_failed",
            screenName,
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

        // Called right away, so autoReload may run before the launched block has hidden the
        // shimmer and stored the ad.
        core.autoReload(dto)
    }
}
