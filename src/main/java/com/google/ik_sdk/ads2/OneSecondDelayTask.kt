/*
 * Suspends the calling coroutine for one second without blocking its thread.
 */
package com.google.ik_sdk.ads2

import kotlinx.coroutines.delay

internal class OneSecondDelayTask {
    suspend operator fun invoke() {
        delay(1000L)
    }
}
