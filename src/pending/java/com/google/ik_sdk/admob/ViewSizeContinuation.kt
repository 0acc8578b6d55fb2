/*
 * Resuming keeps the delivered value and passes this object back into loadAdSize as its
 * continuation.
 */
package com.google.ik_sdk.admob

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state of BannerInlineSizeLoader.loadAdSize; resuming re-enters it with null arguments.
internal class ViewSizeContinuation(
    val outer: BannerInlineSizeLoader,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    /**
     * loader, result and label are the only state kept here across the suspension, and loadAdSize
     * can read and update them.
     */
    var loader: BannerInlineSizeLoader? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Only the sign bit is added; for example, label 2 becomes Int.MIN_VALUE + 2, so the step
        // number stays in the low bits.
        this.label = this.label or Int.MIN_VALUE
        return outer.loadAdSize(
            context = null,
            viewSize = null,
            adId = null,
            continuation = this,
        )
    }
}
