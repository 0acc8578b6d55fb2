/*
 * Wraps an AdLoadListener2 so that a series of load attempts can be driven through a channel.
 * While the iterator still has items, each failure sends a token to request the next attempt.
 * Otherwise the final outcome goes to the wrapped listener and the channel is closed.
 */
package com.google.ik_sdk.loader

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import kotlinx.coroutines.channels.Channel

internal class ChannelLoadListener(
    private val listener: AdLoadListener2,
    private val channel: Channel<Unit>,
    private val iterator: Iterator<*>
) : AdLoadListener2 {
    override fun onAdLoadFail(error: IKAdError) {
        // Signal the next attempt while sources remain; otherwise report the outcome and stop.
        if (iterator.hasNext()) {
            channel.trySend(Unit)
        } else {
            // On the last source, a READY_CURRENT_AD failure is reported as a success.
            if (error.code == IKSdkErrorCode.READY_CURRENT_AD.code) {
                listener.onAdLoaded()
            } else {
                listener.onAdLoadFail(error)
            }
            channel.close()
        }
    }

    override fun onAdLoaded() {
        listener.onAdLoaded()
        channel.close()
    }
}
