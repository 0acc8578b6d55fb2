/*
 * Relays a banner load outcome to a pending AdLoadController held in a shared reference, at most
 * once. Each callback reads the reference and forwards the result with the owner and ad unit id,
 * plus the scope on success. It then clears the reference, so later callbacks do nothing.
 */
package com.google.ik_sdk.ads5

import com.applovin.mediation.ads.MaxAdView
import com.google.ik_sdk.loader.AdLoadController
import com.google.ik_sdk.session.AdLoadCallback2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class AdViewResultCallback(
    val elementRef: Ref.ObjectRef<kotlin.Any?>,
    val owner: AdLogger,
    val scope: CoroutineScope,
    val adUnitId: String,
) : AdLoadCallback2 {

    override fun onAdLoaded(data: Any) {
        val ad = data as MaxAdView
        elementRef.element?.let {
            (it as AdLoadController).onLoaded(owner, scope, ad, adUnitId)
        }
        elementRef.element = null
    }

    override fun onAdLoadFailed(adError: IKAdError) {
        elementRef.element?.let {
            (it as AdLoadController).onFailed(owner, adError, adUnitId)
        }
        elementRef.element = null
    }

}
