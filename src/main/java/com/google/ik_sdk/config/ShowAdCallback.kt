/*
 * Wraps a caller's AdShowCallback for an open ad, forwarding show and failure events and logging
 * failures under the given placement.
 */
package com.google.ik_sdk.config

import kotlin.Pair
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.session.AdEventListener3
import com.google.ik_sdk.binder.AdShowCallbackImpl
import com.google.ik_sdk.session.AdShowCallback
import com.google.ik_sdk.config2.ConnectionManager2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

/**
 * The dismiss casts parentCallback to AdShowCallbackImpl, so a non-null callback of another type
 * throws ClassCastException there.
 */
internal class ShowAdCallback(
    private val parentCallback: AdShowCallback?,
    private val placement: String?
) : AdEventListener3 {

    override fun onAdsShowed(position: Int) {
        parentCallback?.handleShowFailure(position, "open")
    }

    override fun onAdsShowFail(error: IKAdError) {
        parentCallback?.handleError(error)
        // Logs a show_failed open-ad event with the error code as text; a null placement is logged
        // as an empty string.
        AdEvents.logAdAction(
            "open",
            "show_failed",
            placement.orEmpty(),
            Pair("error_code", error.code.toString()),
            Pair("message", error.message)
        )
    }

    /**
     * Resets the ConnectionManager2 cooldown flag and clears the stored error and timeout
     * callbacks before it notifies the listener and cancels the pending job. A null parentCallback
     * skips every step.
     */
    override fun onAdsDismiss() {
        (parentCallback as AdShowCallbackImpl?)?.apply {
            ConnectionManager2.cooldown = false
            errorCallback.element = null
            timeoutCallback.element = null
            listener?.onAdsDismiss()
            cancelJob.element?.cancel()
        }
    }
}
