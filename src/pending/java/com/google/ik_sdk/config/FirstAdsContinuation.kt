package com.google.ik_sdk.config

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FirstAdsContinuation(
    val owner: AdLoadController,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var isFirstCall: Boolean = false

    override fun invokeSuspend(value: Any?): Any? {
        this.result = value
        // Only the sign bit is set and the lower bits keep the step, e.g. label 1 becomes
        // -2147483647.
        this.label = this.label or Int.MIN_VALUE
        // Resumes with all four flags false.
        return owner.checkAvailableFirstAds(false, false, false, false, this)
    }
}
