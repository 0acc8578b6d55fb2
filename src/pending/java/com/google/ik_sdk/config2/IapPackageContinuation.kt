package com.google.ik_sdk.config2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

import com.dortalor.android.sdk.data.dto.pub.SdkIapPackageDto

class IapPackageContinuation(
    val outer: PremiumChecker,
    cont: Continuation<Any?>?,
) : ContinuationImpl(cont) {
    var label: Int = 0
    var result: Any? = null
    var iapPackage: SdkIapPackageDto? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit of label, which the coroutine state machine uses to tell a resumed
        // call from a fresh one.
        this.label = this.label or Int.MIN_VALUE
        return outer.checkIap(iapPackage = null, this)
    }
}
