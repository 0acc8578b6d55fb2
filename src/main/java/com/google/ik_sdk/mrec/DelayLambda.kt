/*
 * Suspending lambda over a coroutine scope that ignores the scope and only waits one second.
 */
package com.google.ik_sdk.mrec

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayLambda : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
    }
}
