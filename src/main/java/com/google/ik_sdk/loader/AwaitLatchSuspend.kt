package com.google.ik_sdk.loader

import java.util.concurrent.CountDownLatch

internal class AwaitLatchSuspend(private val latch: CountDownLatch) {
    // Blocks the current thread until the latch is released.
    suspend fun run() {
        // Waits with no timeout until the count reaches zero.
        latch.await()
    }
}
