package com.google.ik_sdk.config2

/**
 * Suspends the caller until ActivityRegistry.awaitReady returns or throws.
 */
suspend fun waitForAdReady() { ActivityRegistry.awaitReady() }
