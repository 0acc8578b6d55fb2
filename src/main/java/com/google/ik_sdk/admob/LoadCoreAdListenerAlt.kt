/*
 * Handles AdMob AdListener events for a CoreAdLoader, logging each through the loader and holding
 * a callbackRef shared with the code that created it.
 */
package com.google.ik_sdk.admob

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.ik_sdk.session.AdLoadCallback2
import com.google.ik_sdk.session.AdLoadListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlin.jvm.internal.Ref

/**
 * Forwards clicks and impressions to listener under loader.getAdKey(). Only a load failure reaches the
 * callback in callbackRef.
 */
internal class LoadCoreAdListenerAlt(
    val loader: CoreAdLoader,
    val callbackRef: Ref.ObjectRef<AdLoadCallback2?>,
    val listener: AdLoadListener
) : AdListener() {

    override fun onAdClicked() {
        loader.log("loadCoreAd onAdClicked")
        listener.onAdClicked(loader.getAdKey())
    }

    override fun onAdClosed() {
    }

    /**
     * Nulling the reference after the failure report makes the callback a one-shot; any later
     * event sees null and does nothing.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        loader.log("loadCoreAd onAdFailedToLoad, " + loadAdError)
        callbackRef.element?.onAdLoadFailed(IKAdError(loadAdError))
        callbackRef.element = null
    }

    override fun onAdImpression() {
        loader.log("loadCoreAd onAdImpression")
        listener.onAdImpression(loader.getAdKey())
    }

    /**
     * Load success is only logged: the callback in callbackRef is neither called nor cleared on
     * this path.
     */
    override fun onAdLoaded() {
        loader.log("loadCoreAd onAdLoaded")
    }

    override fun onAdOpened() {
    }
}
