package com.google.ik_sdk.loader

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

import kotlinx.coroutines.sync.Mutex

class LoadListContinuation(
    private val loader: AdLoader2,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    /*
     * 介绍：编译器生成的状态机样板属性（跨挂起点保留的局部变量）
     */
    var mutex: Mutex? = null
    /**
     * These fields keep the loadItems locals alive while it is suspended.
     */
    var items: List<Any>? = null
    var callback: ((IKSdkBaseLoadedAd?) -> Unit)? = null
    var result: Any? = null
    public var label: Int = 0

    /*
     * Desc: Passes result to wrapped 'loadItems' invocation
     */
    override fun invokeSuspend(tmpResult: Result<Any?>): Any? {
        result = tmpResult
        // Setting the sign bit of label marks this object as a resumed call rather than a fresh
        // one.
        label =
            label or 0x80000000.toInt()
        // Arguments are null here; the fields of this object carry the state across the resume.
        return loader.loadItems(null, null, null, this)
    }

}
