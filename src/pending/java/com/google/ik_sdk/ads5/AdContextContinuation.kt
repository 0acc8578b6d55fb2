/*
 * Holds the suspension state of AdLogger.loadAdView: its fields keep the owner, context and view
 * size across a suspension. On resume it stores the result, sets the top bit of label and calls
 * loadAdView again with this object as its continuation.
 */
package com.google.ik_sdk.ads5

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import com.dortalor.android.sdk.data.dto.IKSdkViewSize

class AdContextContinuation(
    val logger: AdLogger,
    completion: Continuation<kotlin.Any?>?
): ContinuationImpl(completion) {
    var owner: AdLogger? = null
    var androidContext: Context? = null
    var viewSize: IKSdkViewSize? = null
    var result: kotlin.Any? = null
    var label = 0
    override fun invokeSuspend(`$result`: kotlin.Any?): kotlin.Any? {
        result = `$result`
        label = label or Int.MIN_VALUE
        return logger.loadAdView(null, null, null, this@AdContextContinuation)
    }

}
