/*
 * Passes one adapter's load result back to a suspended coroutine. Each outcome first increments
 * the shared loaded or failed counter and then resumes the continuation.
 */
package com.google.ik_sdk.interstitial

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume

class AdapterLoadResultListener(
    private val loadedCount: AtomicInteger,
    private val continuation: CancellableContinuation<Unit>,
    private val failedCount: AtomicInteger
) : AdLoadListener2 {
    override fun onAdLoadFail(error: IKAdError) {
        failedCount.incrementAndGet()
        // The isActive check skips the resume if the coroutine has already been resumed or
        // cancelled, so a late callback does nothing.
        if (continuation.isActive) continuation.resume(Unit)
    }

    override fun onAdLoaded() {
        loadedCount.incrementAndGet()
        if (continuation.isActive) continuation.resume(Unit)
    }
}
