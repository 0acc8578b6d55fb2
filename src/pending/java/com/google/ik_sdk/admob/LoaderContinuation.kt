/*
 * Carries a suspended resolveAdSize call of BannerInlineSizeLoader across suspensions. The loader,
 * context and view size wait in fields, and invokeSuspend records the value it resumes with before
 * calling back in with this object as the continuation.
 */
package com.google.ik_sdk.admob

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import com.dortalor.android.sdk.data.dto.IKSdkViewSize

// Continuation state of BannerInlineSizeLoader.resolveAdSize; resuming re-enters it with null arguments.
internal class LoaderContinuation(
    val outer: BannerInlineSizeLoader,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var loader: BannerInlineSizeLoader? = null
    var androidContext: Context? = null
    var viewSize: IKSdkViewSize? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets only the sign bit and keeps the step number; for example, a label of 1 turns into
        // -2147483647.
        this.label = this.label or Int.MIN_VALUE
        return outer.resolveAdSize(
            loader = null,
            adId = null,
            context = null,
            viewSize = null,
            continuation = this
        )
    }
}
