package com.google.ik_sdk.db

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ScreenContinuation(val repository: AdDataRepository, continuation: Continuation<Any?>?) :
    ContinuationImpl(continuation) {
    /**
     * screenName keeps state across the suspension; the call below passes a null argument.
     */
    var screenName: String? = null
    var label: Int = 0
    var result: Any? = null
    override fun invokeSuspend(obj: Any?): Any? {
        this.result = obj
        // The sign bit on label flags this frame as resumed.
        this.label = this.label or Int.MIN_VALUE
        return repository.getProdWidgetDetail(null, this)
    }
}
