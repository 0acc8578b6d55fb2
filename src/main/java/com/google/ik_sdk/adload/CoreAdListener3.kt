/*
 * Connects a Google Mobile Ads AdListener for one AdManagerAdView to the SDK. Clicks and
 * impressions go to the AdLoadListener with the owner's network key. The load result goes to the
 * AdLoadCallback2 held in a shared Ref, after which the Ref is cleared.
 */
package com.google.ik_sdk.adload

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.ik_sdk.session.AdLoadCallback2
import com.google.ik_sdk.session.AdLoadListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlin.jvm.internal.Ref

class CoreAdListener3(
    private val owner: AdSdkCore,
    private val callbackRef: Ref.ObjectRef<Any?>,
    private val adView: AdManagerAdView,
    private val listener: AdLoadListener,
) : AdListener() {

    override fun onAdClicked() {
        owner.log("loadCoreAd onAdClicked")
        listener.onAdClicked(owner.networkKey())
    }

    override fun onAdClosed() {
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        owner.log("loadCoreAd onAdFailedToLoad, $loadAdError")
        // The element is cast to AdLoadCallback2?, so any other non-null type in the Ref throws.
        val callback = callbackRef.element as AdLoadCallback2?
        callback?.onAdLoadFailed(IKAdError(loadAdError))
        // Cleared after use, so a later load result finds null and is dropped.
        callbackRef.element = null
    }

    override fun onAdImpression() {
        owner.log("loadCoreAd onAdImpression")
        listener.onAdImpression(owner.networkKey())
    }

    override fun onAdLoaded() {
        owner.log("loadCoreAd onAdLoaded")
        // The loaded view is the one given to this listener, not one taken from the event.
        val callback = callbackRef.element as AdLoadCallback2?
        callback?.onAdLoaded(adView)
        callbackRef.element = null
    }

    override fun onAdOpened() {
    }
}
