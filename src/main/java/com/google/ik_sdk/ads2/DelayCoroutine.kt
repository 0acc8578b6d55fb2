/*
 * Suspends the caller for one second without blocking its thread.
 */
package com.google.ik_sdk.ads2

import kotlinx.coroutines.delay

internal class DelayCoroutine {

    suspend operator fun invoke() {
        delay(1000L)
    }

}
