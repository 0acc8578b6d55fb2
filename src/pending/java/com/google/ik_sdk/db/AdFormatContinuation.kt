package com.google.ik_sdk.db

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat

internal class AdFormatContinuation(val repository: AdDataRepository, continuation: Continuation<Any?>?) :
    ContinuationImpl(continuation) {
    /**
     * screenName and adFormat keep state across the suspension; the call below passes null
     * arguments.
     */
    var screenName: String? = null
    var adFormat: IKAdFormat? = null
    var label: Int = 0
    var result: Any? = null
    override fun invokeSuspend(obj: Any?): Any? {
        this.result = obj
        // The sign bit on label flags this frame as resumed.
        this.label = this.label or Int.MIN_VALUE
        return repository.findProdWidgetDetailByFormat(null, null, this)
    }
}
