@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.ik_sdk.admob

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.google.ik_sdk.session.AdLoadListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.Result

/**
 * Holds loadCoreAd's locals and progress while it is suspended, so the call can continue where it
 * stopped.
 */
internal class AdLoadContinuation(
    val outer: RewardedAdManager,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var resultState = 0
    var result: Any? = null
    var loader: RewardedAdManager? = null
    var adUnit: IKAdUnitDto? = null
    var placement: String? = null
    var adKey: String? = null
    var loadCallback: AdLoadListener? = null
    var arg1: Any? = null
    var arg2: Any? = null

    /**
     * Re-enters loadCoreAd with null arguments; the saved fields carry the state across the
     * suspension.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells loadCoreAd that it is being resumed rather than freshly called
        resultState = resultState or Int.MIN_VALUE
        return outer.loadCoreAd(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            this as Continuation<Unit>
        )
    }
}
