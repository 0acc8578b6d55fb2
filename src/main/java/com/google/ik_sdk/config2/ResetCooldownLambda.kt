package com.google.ik_sdk.config2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Lambda expression to handle cooldown reset coroutines
 */
class ResetCooldownLambda : suspend (CoroutineScope) -> Unit {
    /**
     * Lambda implementation - executed when coroutine is launched
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Cancelling supervisorJob stops every coroutine in ConnectionManager2's scope; any
        // failure from the cancel is ignored.
        runCatching { ConnectionManager2.supervisorJob.cancel() }
        // The cooldown flag stays set for 30 seconds before it is cleared.
        delay(30_000)
        ConnectionManager2.cooldown = false
    }
}
