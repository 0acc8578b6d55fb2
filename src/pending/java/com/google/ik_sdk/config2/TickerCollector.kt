package com.google.ik_sdk.config2

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow

// Emits the elapsed time every stepTime while isActive holds, up to maxTime.
suspend fun tickerCollector(
    maxTime: Long,
    stepTime: Long,
    isActive: MutableStateFlow<Boolean>,
    onTick: (Long, Long) -> Unit,
    onResult: (Boolean?) -> Unit
) {
    flow<Long> {
        var elapsed = 0L
        // Elapsed is checked before each emit, so values run 0, step, 2·step up to maxTime
        // inclusive; 1000/250 emits five ticks.
        while (isActive.value && elapsed <= maxTime) {
            emit(elapsed)
            delay(stepTime)
            elapsed += stepTime
        }
    }.collect(ThresholdFlowCollector(maxTime, onTick, onResult, isActive))
}
