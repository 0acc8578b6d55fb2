/*
 * Holds the suspension state of AdRepository.loadAd. On resume it stores the result and calls
 * loadAd again with this object, which keeps label and L$0 between calls.
 */
package com.google.ik_sdk.ads2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state of [AdRepository.loadAd].
 */
internal class ManagerContinuation(owner: AdRepository, completion: Continuation<Any?>?) : ContinuationImpl(
    completion
) {
    var `L$0`: AdRepository? = null
    var result: Any? = null
    var label: Int = 0
    val `this$0`: AdRepository = owner

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit of label on each resume, so label 1 becomes Int.MIN_VALUE + 1.
        this.label = this.label or Int.MIN_VALUE
        return `this$0`.loadAd(this as Continuation<Any?>)
    }
}
