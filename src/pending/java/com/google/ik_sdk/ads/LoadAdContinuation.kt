/*
 * Resumes AdLoaderHost.load. While load is suspended, the request id, context, ad unit id,
 * listener, ad unit DTO and loader stay in fields. On resumption, result takes the resumed value
 * and invokeSuspend calls load again with seven nulls and this object as its continuation.
 */
package com.google.ik_sdk.ads

import android.content.Context

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

import com.google.ik_sdk.session.AdLoadListener
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto

// Holds the state of the suspending load call between resumptions.
internal class LoadAdContinuation(
    @kotlin.jvm.JvmField val outer: AdLoaderHost,
    continuation: Continuation<Any?>
) : ContinuationImpl(continuation) {

    @kotlin.jvm.JvmField var requestId: String? = null
    @kotlin.jvm.JvmField var context: Context? = null
    @kotlin.jvm.JvmField var adUnitId: String? = null
    @kotlin.jvm.JvmField var listener: AdLoadListener? = null
    @kotlin.jvm.JvmField var adUnitDto: IKAdUnitDto? = null
    @kotlin.jvm.JvmField var loader: AdLoaderHost? = null

    @kotlin.jvm.JvmField var result: Any? = null
    /**
     * The low bits keep the step; after invokeSuspend, a label of 2 reads Integer.MIN_VALUE + 2,
     * that is -2147483646.
     */
    @kotlin.jvm.JvmField var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Flags the continuation as resumed before re-entering the load call
        this.label = this.label or Integer.MIN_VALUE
        return outer.load(null, null, null, null, null, null, null, this)
    }
}
