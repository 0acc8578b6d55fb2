/*
 * Waits 30 seconds, then resets AdConfigHolder's shared loading flag to false.
 */
package com.google.ik_sdk.ads5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.clearFlagAfterDelay() {
    delay(30_000L)
    AdConfigHolder.loadingFlag.set(false)
}
