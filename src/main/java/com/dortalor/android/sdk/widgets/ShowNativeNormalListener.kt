/*
 * Adapts the loader's AdShowListener callbacks for a single screenId and its widget config. Clicks
 * and failures are relayed on Dispatchers.Main, and a successful show stores the loaded ad on the
 * core before the listener is told.
 */
package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Forwards native show callbacks to the widget listener on the UI scope and
 * schedules the auto reload once the ad has been shown.
 */
internal class ShowNativeNormalListener(
    private val core: IKWidgetAdViewCore,
    private val screenId: String,
    private val listener: IKShowWidgetAdListener,
    private val dto: IKSdkProdWidgetDetailDto,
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
        // The launch above is not awaited, so this event may be logged before the listener sees
        // the failure.
        AdEvents.logAdAction(
            "native", "show_failed", screenId,
            "error_code" to error.code.toString(), "message" to error.message,
        )
    }

    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        // No dispatcher is given, so this runs in uiScope's own context, with the shimmer hidden
        // before the listener is called.
        core.uiScope.launch {
            core.hideShimmer()
            core.ccAdView = adData
            listener.onAdShowed()
        }
        // This runs right after launch, without waiting for the block above to finish.
        core.autoReload(dto)
    }
}
