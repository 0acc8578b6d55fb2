/*
 * Wraps an optional reward ad listener and forwards each callback to it when it is present. Show
 * failures are also logged as a reward show_failed event carrying the placement, error code and
 * message.
 */
package com.google.ik_sdk.config

import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener
import com.google.ik_sdk.events.AdEvents
import com.dortalor.android.sdk.data.dto.pub.IKAdError

class RewardListenerWrapper(
    private val listener: IKShowRewardAdListener?,
    private val placement: String?
) : IKShowRewardAdListener {

    override fun onAdsDismiss() {
        listener?.onAdsDismiss()
    }

    override fun onAdsRewarded() {
        listener?.onAdsRewarded()
    }

    override fun onAdsShowFail(error: IKAdError) {
        listener?.onAdsShowFail(error)
        // The listener is notified before the event is logged, and a null placement is logged as
        // an empty string.
        AdEvents.logAdAction(
            "reward",
            "show_failed",
            placement.orEmpty(),
            "error_code" to error.code.toString(),
            "message" to error.message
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
