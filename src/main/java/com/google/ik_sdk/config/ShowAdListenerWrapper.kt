/*
 * Forwards show callbacks to an optional listener and also logs a show failure as an "open" format
 * event tagged with the placement.
 */
package com.google.ik_sdk.config

import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import kotlin.Pair
import com.google.ik_sdk.events.AdEvents
import com.dortalor.android.sdk.data.dto.pub.IKAdError

class ShowAdListenerWrapper(
    val listener: IKShowAdListener?,
    val placement: String
) : IKShowAdListener {

    override fun onAdsDismiss() {
        listener?.onAdsDismiss()
    }

    override fun onAdsShowed() {
        // The interface default runs before forwarding.
        super.onAdsShowed()
        listener?.onAdsShowed()
    }

    override fun onAdsShowTimeout() {
        super.onAdsShowTimeout()
        listener?.onAdsShowTimeout()
    }

    override fun onAdsShowFail(error: IKAdError) {
        listener?.onAdsShowFail(error)
        // Logging happens after the listener is notified, with the error code and message as extra
        // parameters.
        AdEvents.logAdAction(
            adFormat = "open",
            adStatus = "show_failed",
            screen = placement,
            Pair("error_code", error.code.toString()),
            Pair("message", error.message)
        )
    }
}
