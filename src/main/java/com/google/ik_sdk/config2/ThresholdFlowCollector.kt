/*
 * Collects numbers from a flow, truncates each to Long and passes it to one of two callbacks
 * depending on whether it is below a fixed threshold.
 */
package com.google.ik_sdk.config2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class ThresholdFlowCollector(
    private val threshold: Long,
    private val onBelow: suspend (Long) -> Unit,
    private val onAbove: suspend () -> Unit,
    private val flag: MutableStateFlow<Boolean>
) : FlowCollector<Number> {

    override suspend fun emit(value: Number) {
        handleEmission(asyncValue = value.toLong())
    }

    private suspend fun handleEmission(asyncValue: Long) {
        val result = computeResult(countValue = asyncValue)
        // With threshold 5, an emitted 4.9 becomes 4 and goes to onBelow; 5 or more calls onAbove
        // and then sets the shared flag to false.
        when (result) {
            true -> onBelow(asyncValue)
            false -> {
                onAbove()
                flag.value = false
            }
        }
    }

    private fun computeResult(countValue: Long): Boolean = countValue < threshold
}
