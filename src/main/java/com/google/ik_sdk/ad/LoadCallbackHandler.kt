/*
 * Bridges one ad load's callbacks to a suspended coroutine. Each callback bumps the shared success
 * or failure counter, then resumes the continuation if it is still active.
 */
package com.google.ik_sdk.ad

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class LoadCallbackHandler(
        private val loadedCount: AtomicInteger,
        private val continuation: CancellableContinuation<Unit>,
        private val failedCount: AtomicInteger
    ) : AdLoadListener2 {
       override fun onAdLoadFail(error: IKAdError) {
            failedCount.incrementAndGet()
            // The isActive check stops a second callback or a cancelled wait from resuming again,
            // while the count still increments.
            if (continuation.isActive) continuation.resume(Unit)
        }

        override fun onAdLoaded() {
            loadedCount.incrementAndGet()
            if (continuation.isActive) continuation.resume(Unit)  // chỉ resume lần đầu
        }
  }
