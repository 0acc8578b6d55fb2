/*
 * Records load success or failure in a shared flag, then counts down a shared latch, so the flag
 * is set before a thread waiting on the latch wakes.
 */
package com.google.ik_sdk.ads2

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

class LatchAdLoadListener(
    private val loaded: AtomicBoolean,
    private val latch: CountDownLatch,
) : AdLoadListener2 {

    override fun onAdLoaded() {
        loaded.set(true)
        latch.countDown()
    }

    override fun onAdLoadFail(error: IKAdError) {
        loaded.set(false)
        latch.countDown()
    }

}
