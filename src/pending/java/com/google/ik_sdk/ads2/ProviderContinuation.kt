/*
 * Holds the suspension state of AdLoadManager.fetchAdUnits. On resume it stores the result and
 * calls fetchAdUnits again with this object, which keeps label and L$0 between calls.
 */
package com.google.ik_sdk.ads2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state of [AdLoadManager.fetchAdUnits].
 */
internal class ProviderContinuation(owner: AdLoadManager, completion: Continuation<Any?>?) : ContinuationImpl(
    completion
) {
    var `L$0`: AdLoadManager? = null
    var result: Any? = null
    var label: Int = 0
    val `this$0`: AdLoadManager = owner

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit of label on each resume, so label 1 becomes Int.MIN_VALUE + 1.
        this.label = this.label or Int.MIN_VALUE
        return `this$0`.fetchAdUnits(this as Continuation<Any?>)
    }
}
