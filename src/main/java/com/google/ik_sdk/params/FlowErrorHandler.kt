/*
 * Takes a flow's collector and error; its empty body discards the error.
 */
package com.google.ik_sdk.params

import kotlinx.coroutines.flow.FlowCollector

class FlowErrorHandler {
    suspend fun handle(collector: FlowCollector<*>, exception: Throwable) {}
}
