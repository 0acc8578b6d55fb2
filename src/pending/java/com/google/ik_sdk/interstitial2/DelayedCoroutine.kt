/*
 * Suspends the calling coroutine for 40 seconds without blocking its thread.
 */
package com.google.ik_sdk.interstitial2

import kotlinx.coroutines.delay

suspend fun PreloadAdManager.awaitDelayBetweenFetches() {
    delay(40000L)
}
