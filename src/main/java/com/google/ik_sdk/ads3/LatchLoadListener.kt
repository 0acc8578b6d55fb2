/*
 * Turns a load callback into a result a blocked thread can read: either outcome records success or
 * failure in the shared flag, then releases the latch.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

class LatchLoadListener(
    private val loaded: AtomicBoolean,
    private val latch: CountDownLatch,
) : AdLoadListener2 {
    override fun onAdLoaded() {
        // The flag is set before countDown, so a thread returning from await already sees the
        // outcome.
        loaded.set(true)
        latch.countDown()
    }
    override fun onAdLoadFail(error: IKAdError) {
        loaded.set(false)
        latch.countDown()
    }
}
