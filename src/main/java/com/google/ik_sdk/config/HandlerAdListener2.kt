/*
 * Forwards each ad event received as an AdEventListener4 to the wrapped RewardListenerWrapper by
 * posting the call onto the given Handler. The wrapped listener therefore runs on that handler's
 * thread, in posting order, rather than on the thread that raised the event.
 */
package com.google.ik_sdk.config

import android.os.Handler
import com.google.ik_sdk.session.AdEventListener4
import com.dortalor.android.sdk.data.dto.pub.IKAdError

class HandlerAdListener2(
    private val handler: Handler,
    private val listener: RewardListenerWrapper
) : AdEventListener4 {

    override fun onAdsShowed() {
        handler.post { notifyShowed(listener) }
    }

    override fun onAdsRewarded() {
        handler.post { notifyRewarded(listener) }
    }

    override fun onAdsShowFail(error: IKAdError) {
        // The error is captured in the posted lambda and handed on when the handler runs it.
        handler.post { notifyShowFailed(listener, error) }
    }

    override fun onAdsDismiss() {
        handler.post { notifyDismissed(listener) }
    }

    companion object {
        private fun notifyShowed(listener: RewardListenerWrapper) = listener.onAdsShowed()

        private fun notifyRewarded(listener: RewardListenerWrapper) = listener.onAdsRewarded()

        private fun notifyShowFailed(listener: RewardListenerWrapper, error: IKAdError) {
            listener.onAdsShowFail(error)
        }

        private fun notifyDismissed(listener: RewardListenerWrapper) = listener.onAdsDismiss()
    }
}
