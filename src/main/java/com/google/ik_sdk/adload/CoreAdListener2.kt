/*
 * Forwards ad view lifecycle events to the loader's log and to the load listener. Only a failed
 * load reaches the callback held in the shared ref.
 */
package com.google.ik_sdk.adload

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.ik_sdk.session.AdLoadCallback2
import com.google.ik_sdk.session.AdLoadListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlin.jvm.internal.Ref

internal class CoreAdListener2(
    private val loader: CoreAdLoader,
    private val callbackRef: Ref.ObjectRef<AdLoadCallback2?>,
    private val listener: AdLoadListener,
) : AdListener() {

    override fun onAdLoaded() {
        loader.log("loadCoreAd onAdLoaded")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        loader.log("loadCoreAd onAdFailedToLoad, $loadAdError")
        callbackRef.element?.onAdLoadFailed(IKAdError(loadAdError))
        // The ref is cleared after reporting, so a second failure event cannot reach the callback
        // again.
        callbackRef.element = null
    }

    override fun onAdClicked() {
        loader.log("loadCoreAd onAdClicked")
        listener.onAdClicked(loader.networkKey())
    }

    /**
     * Closed and opened events are ignored.
     */
    override fun onAdClosed() {
    }

    override fun onAdImpression() {
        loader.log("loadCoreAd onAdImpression")
        listener.onAdImpression(loader.networkKey())
    }

    override fun onAdOpened() {
    }
}
