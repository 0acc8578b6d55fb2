package com.google.ik_sdk.db

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ReadConfigContinuation(val repository: AdDataRepository, continuation: Continuation<Any?>) : ContinuationImpl(continuation) {
    var label: Int = 0
    var result: Any? = null
    /**
     * Setting the sign bit of label marks this frame as resumed before re-entering
     * getProdWidgetDto.
     */
    override fun invokeSuspend(obj: Any?): Any? {
        this.result = obj
        this.label = this.label or Int.MIN_VALUE
        return repository.getProdWidgetDto(this)
    }
}
