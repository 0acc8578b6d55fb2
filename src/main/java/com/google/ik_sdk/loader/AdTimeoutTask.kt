/*
 * Suspends thirty seconds, then clears the preloader's loading flag.
 */
package com.google.ik_sdk.loader

import kotlinx.coroutines.delay

internal class AdTimeoutTask(private val preloader: BaseAdPreloader) {
    suspend fun run() {
        delay(30_000L)
        preloader.loading = false
    }
}
