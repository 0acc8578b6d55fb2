/*
 * Turns a show outcome into a coroutine result: a failed show resumes the continuation with false
 * and a shown ad with true, each before the event reaches the wrapped listener.
 */
package com.google.ik_sdk.ads2

import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import kotlinx.coroutines.CancellableContinuation
import kotlin.Result

internal class ContinuationShowListener(
    private val continuation: CancellableContinuation<Boolean>,
    private val listener: AdShowListener,
) : AdShowListener {

    /**
     * Clicks never resume the continuation.
     */
    override fun onAdClick() {
        listener.onAdClick()
    }

    override fun onAdShowFail(error: IKAdError) {
        continuation.resumeWith(Result.success(false))
        listener.onAdShowFail(error)
    }

    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        continuation.resumeWith(Result.success(true))
        listener.onAdShowed(adData)
    }

}
