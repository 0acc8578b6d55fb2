/*
 * Suspends the calling coroutine for one second without blocking its thread.
 */
package com.google.ik_sdk.ads4

import kotlinx.coroutines.delay

internal class DelayOneSecondC {
    suspend operator fun invoke() {
        delay(1000L)
    }
}
