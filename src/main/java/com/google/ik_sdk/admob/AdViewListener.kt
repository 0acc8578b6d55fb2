/*
 * Routes AdView callbacks from the Google Mobile Ads AdListener into the SDK, sharing callbackRef
 * with its creator so that load results are delivered through whichever callback is stored there.
 */
package com.google.ik_sdk.admob

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.ik_sdk.session.AdLoadCallback2
import com.google.ik_sdk.session.AdLoadListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlin.jvm.internal.Ref

/**
 * Bridges AdView events to the SDK. Load success or failure goes to the callback in callbackRef;
 * clicks and impressions go to listener under adapter.getAdKey().
 */
class AdViewListener(
    val adapter: AdMobAdapter2,
    val callbackRef: Ref.ObjectRef<AdLoadCallback2?>,
    val view: AdView,
    val listener: AdLoadListener
) : AdListener() {

    override fun onAdClicked() {
        adapter.log("loadCoreAd onAdClicked")
        listener.onAdClicked(adapter.getAdKey())
    }

    override fun onAdClosed() {
    }

    /**
     * Wraps the AdMob error in IKAdError; clearing the reference afterwards means the callback
     * fires at most once, and later load events find null and are dropped.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        adapter.log("loadCoreAd onAdFailedToLoad, " + loadAdError)
        callbackRef.element?.onAdLoadFailed(IKAdError(loadAdError))
        callbackRef.element = null
    }

    override fun onAdImpression() {
        adapter.log("loadCoreAd onAdImpression")
        listener.onAdImpression(adapter.getAdKey())
    }

    /**
     * The result passed on is the AdView itself.
     */
    override fun onAdLoaded() {
        adapter.log("loadCoreAd onAdLoaded")
        callbackRef.element?.onAdLoaded(view)
        callbackRef.element = null
    }

    override fun onAdOpened() {
    }
}
