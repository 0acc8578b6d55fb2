/*
 * Receives a loaded native ad or a load error and passes it on to the listener held in the shared
 * ref, together with the loader, the scope and the ad unit id.
 */
package com.google.ik_sdk.adload

import com.google.android.gms.ads.nativead.NativeAd
import com.google.ik_sdk.loader.NativeAdLoadListener
import com.google.ik_sdk.session.AdLoadCallback2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class NativeAdLoadCallback(
    private val callbackRef: Ref.ObjectRef<NativeAdLoadListener?>,
    private val loader: CoreAdLoader,
    private val scope: CoroutineScope,
    private val adUnitId: String,
) : AdLoadCallback2 {

    override fun onAdLoaded(ad: Any) {
        // Callers must pass a NativeAd, because any other type throws ClassCastException before
        // the listener is reached.
        val nativeAd = ad as NativeAd

        callbackRef.element?.onLoaded(
            adLoader = loader,
            scope = scope,
            ad = nativeAd,
            adUnitId = adUnitId
        )

        // Clearing the ref means the listener gets at most one result through this ref.
        callbackRef.element = null
    }

    override fun onAdFailedToLoad(error: IKAdError) {
        callbackRef.element?.onFailed(
            adLoader = loader,
            error = error,
            adUnitId = adUnitId
        )

        callbackRef.element = null
    }
}
