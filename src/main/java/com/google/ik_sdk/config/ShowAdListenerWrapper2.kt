/*
 * Wraps an optional IKShowAdListener for one screen id and forwards each overridden callback to
 * it, adding side effects on two of them: a dismissal stores the current time in
 * IKSdkController.showTimes under the screen id, and a show failure is logged as an inter
 * show_failed event with the error code and message.
 */
package com.google.ik_sdk.config

import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import kotlin.Pair
import com.dortalor.android.sdk.IKSdkController
import com.google.ik_sdk.events.AdEvents
import com.dortalor.android.sdk.data.dto.pub.IKAdError

class ShowAdListenerWrapper2(
    private val listener: IKShowAdListener?,
    private val screenId: String
) : IKShowAdListener {

    override fun onAdsDismiss() {
        // The screen's show interval counts from this dismissal.
        IKSdkController.showTimes[screenId] = System.currentTimeMillis()
        listener?.onAdsDismiss()
    }

    override fun onAdsShowFail(error: IKAdError) {
        // The wrapped listener hears the failure before the event is logged.
        listener?.onAdsShowFail(error)
        AdEvents.logAdAction(
            "inter",
            "show_failed",
            screenId,
            Pair("error_code", error.code.toString()),
            Pair("message", error.message)
        )
    }

    override fun onAdsShowTimeout() {
        super.onAdsShowTimeout()
        listener?.onAdsShowTimeout()
    }

    override fun onAdsShowed() {
        super.onAdsShowed()
        listener?.onAdsShowed()
    }
}
