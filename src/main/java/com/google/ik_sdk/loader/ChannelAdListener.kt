package com.google.ik_sdk.loader

import com.google.ik_sdk.session.AdLoadListener2

import com.dortalor.android.sdk.data.dto.pub.IKAdError

import kotlinx.coroutines.channels.Channel

/**
 * Drives a sequential load: each failure either wakes the loop for the next item or ends it.
 */
class ChannelAdListener(
    private val delegate: AdLoadListener2?,
    private val channel: Channel<Unit>,
    private val iterator: Iterator<*>
) : AdLoadListener2 {
    /*
     * Desc: Signals the channel on failure so the next item can be tried,
     * or reports the failure and closes the channel when none is left
     */
    override fun onAdLoadFail(error: IKAdError) {
        // While items remain, the failure is not forwarded; the signal lets the next item be
        // tried.
        if (iterator.hasNext()) {
            channel.trySend(Unit).isSuccess
        } else {
            delegate?.onAdLoadFail(error)
            // Closing after the last failure ends the wait on the channel.
            channel.close()
        }
    }

    /*
     * Desc: Reports success and closes the channel
     */
    override fun onAdLoaded() {
        delegate?.onAdLoaded()
        channel.close()
    }
}
