package com.google.ik_sdk.loader

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

class LoadNextContinuation(
    private val loader: AdLoader2,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    /*
     * Desc: Holds the state-machine continuation metadata for suspending
     */
    var savedLoader: AdLoader2? = null
    /**
     * These fields keep the loadNext locals alive while it is suspended.
     */
    var loadedAd: IKSdkBaseLoadedAd? = null
    var result: Any? = null
    public var label: Int = 0

    /*
     * 介绍：将结果传递给包装后的 'loadNext' 调用
     */
    override fun invokeSuspend(tmpResult: Result<Any?>): Any? {
        result = tmpResult
        // The sign bit marks a resumed call; the null argument is filled from these fields.
        label =
            label or 0x80000000.toInt()
        return loader.loadNext(null, this)
    }

}
