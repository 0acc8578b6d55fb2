package com.google.ik_sdk.ads3

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout

/**
 * Keeps the fields of requestAndShowAd alive while that call is suspended.
 */
class WidgetAdContinuation(
    val owner: AdLoadManager,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    lateinit var manager: AdLoadManager
    var screenName: String? = null
    var widgetView: IKWidgetAdViewCore? = null
    var layout: IkmWidgetAdLayout? = null
    var listener: AdEventListener2? = null
    var option: AdShowListener? = null
    var detail: IKSdkProdWidgetDetailDto? = null
    var error: IKAdError? = null
    var result: Any? = null
    var resultState: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit and keeps the low bits, e.g. state 1 becomes Int.MIN_VALUE or 1,
        // marking a resumed call.
        resultState = resultState or Int.MIN_VALUE
        // Re-enters requestAndShowAd with this object in place of the original arguments.
        return owner.requestAndShowAd(
            null, null, null, null, null,
            null, null, this
        )
    }
}
