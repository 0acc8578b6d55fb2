/*
 * Suspends the calling coroutine for one second, then returns.
 */
package com.google.ik_sdk.ads3

import kotlinx.coroutines.delay

class DelayCoroutine {
    suspend fun start() {
        delay(1000L)
    }
}
