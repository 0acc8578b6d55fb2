/*
 * Passes AdLoadCallback2 results to the shared AdLoadController, together with the loader, scope
 * and screen name. It clears the Ref after the first result, so the controller gets at most one
 * result through this callback.
 */
package com.google.ik_sdk.adload

import com.google.android.gms.ads.nativead.NativeAd
import com.google.ik_sdk.loader.AdLoadController
import com.google.ik_sdk.session.AdLoadCallback2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class NativeAdResultCallback(
    private val callbackRef: Ref.ObjectRef<AdLoadController?>,
    private val coreAdLoader: CoreAdLoader,
    private val coroutineScope: CoroutineScope,
    private val screenName: String
) : AdLoadCallback2 {
    override fun onAdLoaded(ad: Any) {
        // The ad must be a NativeAd; any other type throws ClassCastException on this cast.
        callbackRef.element?.onLoaded(coreAdLoader, coroutineScope, ad as NativeAd, screenName)
        callbackRef.element = null
    }

    override fun onAdLoadFailed(error: IKAdError) {
        callbackRef.element?.onFailed(coreAdLoader, error, screenName)
        callbackRef.element = null
    }
}
