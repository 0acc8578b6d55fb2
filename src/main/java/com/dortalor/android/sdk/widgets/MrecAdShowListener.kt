/*
 * Bridges MREC show callbacks to a WidgetAdListener and the widget core. Each failed show is
 * reported to the listener directly and then logged as "mrec" / "show_failed" with the placement,
 * error code and message.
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

internal class MrecAdShowListener(
    private val core: IKWidgetAdViewCore,
    private val dto: IKSdkProdWidgetDetailDto,
    private val listener: WidgetAdListener,
    private val placement: String
) : AdShowListener {
    override fun onAdClick() {
        // The click is hopped onto the Main dispatcher inside the core's uiScope.
        core.uiScope.launch(Dispatchers.Main) {
            listener.onAdClick()
        }
    }

    override fun onAdShowFail(error: IKAdError) {
        listener.onAdShowFail(error)

        AdEvents.logAdAction(
            "mrec",
            "show_failed",
            placement,
            Pair("error_code", error.code.toString()),
            Pair("message", error.message)
        )
    }

    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        // The view updates run in uiScope. The shimmer is hidden before ccAdView holds the shown
        // ad, and the listener is notified last.
        core.uiScope.launch {
            core.hideShimmer()
            core.ccAdView = adData
            listener.onAdShowed()
        }
        // autoReload runs directly here, so it is not ordered after the launched UI updates.
        core.autoReload(dto)
    }

}
