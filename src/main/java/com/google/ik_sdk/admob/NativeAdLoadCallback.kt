/*
 * Forwards a NativeAd load result or error, together with the loader, scope and ad unit id, to the
 * AdLoadController in callbackRef, clearing it after the first outcome.
 */
package com.google.ik_sdk.admob

import com.google.android.gms.ads.nativead.NativeAd
import com.google.ik_sdk.loader.AdLoadController
import com.google.ik_sdk.session.AdLoadCallback2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class NativeAdLoadCallback(
    val callbackRef: Ref.ObjectRef<AdLoadController?>,
    val loader: CoreAdLoader,
    val scope: CoroutineScope,
    val adUnitId: String
) : AdLoadCallback2 {

    override fun onAdLoaded(result: Any) {
        // A result that is not a NativeAd throws ClassCastException.
        val ad = result as NativeAd
        callbackRef.element?.onLoaded(loader, scope, ad, adUnitId)
        callbackRef.element = null
    }

    override fun onAdLoadFailed(error: IKAdError) {
        callbackRef.element?.onFailed(loader, error, adUnitId)
        callbackRef.element = null
    }
}
