/*
 * Suspending wrapper that runs the given block once in the caller's coroutine.
 */
package com.google.ik_sdk.billing

internal suspend fun runCallbackCoroutine(block: () -> Unit) {
    block()
}
