/*
 * Suspends the calling coroutine for one second without blocking its thread. Cancelling the
 * coroutine ends the wait early.
 */
package com.google.ik_sdk.interstitial

import kotlinx.coroutines.delay

internal class DelayRoutine {
    suspend fun run() {
        delay(1000L)
    }
}
