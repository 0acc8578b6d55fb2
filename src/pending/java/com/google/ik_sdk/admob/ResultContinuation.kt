/*
 * On resume, this object stores the delivered result and calls findEnabledAdapter again, passing
 * itself, so the saved fields go back into the method.
 */
package com.google.ik_sdk.admob

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state of BannerInlineSizeLoader.findEnabledAdapter.
internal class ResultContinuation(
    val outer: BannerInlineSizeLoader,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var loader: BannerInlineSizeLoader? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // OR-ing Int.MIN_VALUE sets only the sign bit and leaves the lower bits unchanged; for
        // example, label 1 becomes Int.MIN_VALUE + 1.
        this.label = this.label or Int.MIN_VALUE
        return outer.findEnabledAdapter(
            continuation = this,
        )
    }
}
