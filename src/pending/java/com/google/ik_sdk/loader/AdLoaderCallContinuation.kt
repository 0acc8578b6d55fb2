package com.google.ik_sdk.loader

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation của [AdLoader2.loadAds].
 */
internal class AdLoaderCallContinuation(
    private val loader: AdLoader2,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        state = state or Int.MIN_VALUE
        return AdLoader2.loadAds(0, loader, this, false)
    }
}
