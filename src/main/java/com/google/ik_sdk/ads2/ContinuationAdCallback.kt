/*
 * Lets a suspending caller wait for the result of an ad show while the wrapped listener still gets
 * every event.
 */
package com.google.ik_sdk.ads2

import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

// Resumes the continuation with whether the ad was shown, then forwards the event
internal class ContinuationAdCallback(
    private val continuation: CancellableContinuation<Boolean>,
    private val listener: AdShowListener
) : AdShowListener {

    /**
     * Clicks don't resume the continuation. Only a show or a show failure ends the wait.
     */
    override fun onAdClick() {
        listener.onAdClick()
    }

    override fun onAdShowFail(error: IKAdError) {
        // The continuation is resumed before the listener is told, so the waiting caller gets
        // false whatever the listener then does.
        continuation.resume(false)
        listener.onAdShowFail(error)
    }

    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        continuation.resume(true)
        listener.onAdShowed(adData)
    }
}
