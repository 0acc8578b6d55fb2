package com.google.ik_sdk.config2

/**
 * Suspends the caller until ActivityLockRegistry.awaitReady returns or throws.
 */
suspend fun waitForAdReady() { ActivityLockRegistry.awaitReady() }
