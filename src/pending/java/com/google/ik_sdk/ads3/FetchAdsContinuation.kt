package com.google.ik_sdk.ads3

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import com.dortalor.android.sdk.data.dto.AdNetwork

/** Continuation class for fetchAds. */
internal class FetchAdsContinuation(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var networks: ArrayList<AdNetwork>? = null
    var network: AdNetwork? = null
    var result: Any? = null
    var stateBits: Int = 0

    /**
     * Records the resume value and sets the sign bit, then re-enters fetchAds with null and 0. The
     * fields networks and network hold the saved state.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        stateBits = stateBits or Integer.MIN_VALUE
        return AdLoadManager.fetchAds(null, null, 0, this)
    }
}
