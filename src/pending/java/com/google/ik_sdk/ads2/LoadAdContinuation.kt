/*
 * Keeps a suspended handleLoadedAd call of AdLoadManager, whose owner is fixed in this$0. L$0 to
 * L$7 are slots typed as the manager, the loaded ad, strings, the two listeners and the widget
 * view. invokeSuspend stores the resumed value and re-enters handleLoadedAd through this$0 with
 * null arguments and this continuation.
 */
package com.google.ik_sdk.ads2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore

/**
 * Continuation state of [AdLoadManager.handleLoadedAd].
 */
internal class LoadAdContinuation(owner: AdLoadManager, completion: Continuation<Any?>?) : ContinuationImpl(
    completion
) {
    var `L$0`: AdLoadManager? = null
    var `L$1`: IKSdkBaseLoadedAd? = null
    var `L$2`: String? = null
    var `L$3`: AdEventListener2? = null
    var `L$4`: AdShowListener? = null
    var `L$5`: IKWidgetAdViewCore? = null
    var `L$6`: String? = null
    var `L$7`: String? = null
    var result: Any? = null
    var label: Int = 0
    val `this$0`: AdLoadManager = owner

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sign bit set, step kept: a label of 3 becomes -2147483645.
        this.label = this.label or Int.MIN_VALUE
        return `this$0`.handleLoadedAd(
            null as IKSdkBaseLoadedAd?, null, null, null, null, null, null,
            this as Continuation<Any?>
        )
    }
}
