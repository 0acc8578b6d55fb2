/*
 * Holds the state of a suspended MaxAdLoader.loadCoreAd call: the scope, context, ad unit data,
 * id, listener and ad type needed after resuming.
 */
package com.google.ik_sdk.ads5

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import com.google.ik_sdk.session.AdLoadListener
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import kotlinx.coroutines.CoroutineScope

class AdLoadContinuation(
    val loader: MaxAdLoader,
    completion: Continuation<kotlin.Any?>?
): ContinuationImpl(completion) {
    var owner: MaxAdLoader? = null
    var scope: CoroutineScope? = null
    var androidContext: Context? = null
    var adUnitDto: IKAdUnitDto? = null
    var adUnitId: kotlin.String? = null
    var adListener: AdLoadListener? = null
    var adType: kotlin.String? = null
    var result: kotlin.Any? = null
    var label = 0
    override fun invokeSuspend(`$result`: kotlin.Any?): kotlin.Any? {
        result = `$result`
        // ORing in Int.MIN_VALUE sets the sign bit and keeps the lower bits of label. loadCoreAd
        // is then re-entered with null for every argument except this continuation.
        label = label or Int.MIN_VALUE
        return loader.loadCoreAd(null, null, null, null, null, null, null, this@AdLoadContinuation)
    }

}
