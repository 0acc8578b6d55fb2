/*
 * Ticks through a cold flow that is collected by a ThresholdFlowCollector. That collector gets
 * maxTime, both callbacks and the shared isActive flag, so it sees every elapsed value.
 */
package com.google.ik_sdk.config2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow

// Emits the elapsed time every stepTime while isActive holds, up to maxTime.
class TickerCollector(
    private val maxTime: Long,
    private val stepTime: Long,
    private val isActive: MutableStateFlow<Boolean>,
    private val onTick: suspend (Long) -> Unit,
    private val onResult: suspend () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow<Long> {
            var elapsed = 0L
            // The check runs once per loop, so the bound is inclusive: maxTime 1000 and stepTime
            // 300 emit 0, 300, 600 and 900. With stepTime 0, only isActive ends the loop.
            while (isActive.value && elapsed <= maxTime) {
                emit(elapsed)
                delay(stepTime)
                elapsed += stepTime
            }
        }.collect(ThresholdFlowCollector(maxTime, onTick, onResult, isActive))
    }
}
