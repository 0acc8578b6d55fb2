package com.google.ik_sdk.loader

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

import kotlinx.coroutines.sync.Mutex

/**
 * Continuation của [AdLoader2.loadAdList].
 */
internal class MutexLoadContinuation(
    private val loader: AdLoader2,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var adList: List<Any?>? = null
    var lock: Mutex? = null
    var result: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        state = state or Int.MIN_VALUE
        return loader.loadAdList(null, null, this)
    }
}
