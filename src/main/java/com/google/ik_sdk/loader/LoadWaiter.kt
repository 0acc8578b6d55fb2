/*
 * Records a load outcome in a shared AtomicBoolean and releases a CountDownLatch, so a thread
 * blocked on the latch can read the flag afterwards.
 */
package com.google.ik_sdk.loader

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

internal class LoadWaiter(
    private val loaded: AtomicBoolean,
    private val latch: CountDownLatch
) : AdLoadListener2 {
    override fun onAdLoadFail(error: IKAdError) {
        // An ad that is already ready counts as loaded.
        if (error.code == IKSdkErrorCode.READY_CURRENT_AD.code) {
            loaded.set(true)
        }
        // Every failure counts down, so the waiter is released whether or not the flag was set.
        latch.countDown()
    }

    override fun onAdLoaded() {
        // The flag is set before countDown, so it reads true once await returns.
        loaded.set(true)
        latch.countDown()
    }
}
