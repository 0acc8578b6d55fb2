/*
 * Relays load results to whatever controller the shared reference holds, forwarding either success
 * or failure once and then clearing the reference so that later callbacks reach nobody.
 */
package com.google.ik_sdk.ads5

import com.applovin.mediation.ads.MaxAdView
import com.google.ik_sdk.loader.AdLoadController
import com.google.ik_sdk.session.AdLoadCallback2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class LoadCallbackRelay(
    private val callbackRef: Ref.ObjectRef<AdLoadController?>,
    private val host: MaxAdapter2,
    private val scope: CoroutineScope,
    private val placementId: String
) : AdLoadCallback2 {

    override fun onAdLoaded(ad: Any) {
        // This cast throws ClassCastException if the loaded ad is not a MaxAdView.
        val adView = ad as MaxAdView
        callbackRef.element?.onLoaded(
            host,
            scope,
            adView,
            placementId
        )
        // Clearing the shared reference makes any repeated callback a no-op.
        callbackRef.element = null
    }

    override fun onAdLoadFailed(error: IKAdError) {
        callbackRef.element?.onFailed(
            host,
            error,
            placementId
        )
        callbackRef.element = null
    }
}
