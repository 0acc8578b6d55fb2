package com.google.ik_sdk.config

import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkFirstAdDto

class LoadFirstAdContinuation(
    val owner: AdLoadController,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var adManager: AdLoadController? = null
    var listener: IKLoadAdListener? = null
    var firstAd: IKSdkFirstAdDto? = null
    var result: Any? = null
    var label: Int = 0

    /**
     * Resumption re-enters loadFirstAd with a null listener and this object, so its fields must
     * carry the state.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the top bit of label while keeping the lower state bits.
        label = label or Int.MIN_VALUE
        return AdLoadController.loadFirstAd(owner, null, this)
    }
}
