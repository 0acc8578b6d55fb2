/*
 * Forwards ad shown, dismissed and show-failure events to a ShowAdListenerWrapper2 by posting each
 * call onto the given Handler, so the wrapped listener runs on that handler's thread rather than
 * the caller's.
 */
package com.google.ik_sdk.config

import android.os.Handler
import com.google.ik_sdk.session.AdEventListener3
import com.dortalor.android.sdk.data.dto.pub.IKAdError

public class AdListenerAdapter(
    private val handler: Handler,
    private val listener: ShowAdListenerWrapper2,
) : AdEventListener3 {
    /**
     * The position argument is dropped, because the wrapped listener's onAdsShowed takes none.
     */
    override fun onAdsShowed(position: Int) {
        handler.post {
            postShowed(listener)
        }
    }

    override fun onAdsDismiss() {
        handler.post {
            postDismissed(listener)
        }
    }

    override fun onAdsShowFail(error: IKAdError) {
        handler.post {
            postShowFail(listener, error)
        }
    }

    private fun postShowed(listener: ShowAdListenerWrapper2) = listener.onAdsShowed()
    private fun postDismissed(listener: ShowAdListenerWrapper2) = listener.onAdsDismiss()
    private fun postShowFail(
        listener: ShowAdListenerWrapper2,
        error: IKAdError
    ) = listener.onAdsShowFail(error)
}
