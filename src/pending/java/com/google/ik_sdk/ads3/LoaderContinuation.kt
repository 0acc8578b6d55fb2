/*
 * Saves a suspended loadSingleAd call of NativeAdController. The loader, coroutine scope,
 * callback, context and the two Ref holders stay in fields, and invokeSuspend keeps the resumed
 * value in result before calling loadSingleAd again with this object as continuation.
 */
package com.google.ik_sdk.ads3

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import com.google.ik_sdk.session.AdLoadCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Continuation cho loadSingleAd.
 */
internal class LoaderContinuation(
    private val outerLoader: NativeAdController,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var loader: NativeAdController? = null
    var scope: CoroutineScope? = null
    var adCallback: AdLoadCallback? = null
    var context: Context? = null
    var successRef: Ref.IntRef? = null
    var adRef: Ref.ObjectRef<Any?>? = null
    var result: Any? = null
    var stateBits: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // stateBits works like a label: the sign bit is set and the low bits keep the step, so 1
        // becomes -2147483647.
        stateBits = stateBits or Integer.MIN_VALUE
        return outerLoader.loadSingleAd(null, null, 0, null, this)
    }
}
