/*
 * After waiting the current reconnect delay, reinitializes the processor and then doubles the
 * delay for the next attempt, e.g. 1000 ms becomes 2000, then 4000.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.billing.BillingProcessor
import kotlinx.coroutines.delay
import kotlin.math.min

internal suspend fun reconnectCoroutine(processor: BillingProcessor) {
    delay(processor.reconnectMilliseconds)
    processor.initialize()
    // Double the reconnect delay, capped at 15 minutes
    processor.reconnectMilliseconds = min(
        processor.reconnectMilliseconds * 2,
        900000L
    )
}
