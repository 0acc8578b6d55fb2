/*
 * Adapts the internal Unit load callback into the publisher's interstitial callback; errors pass
 * through unchanged.
 */
package com.dortalor.sdk.ads

import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdInterstitialLoadCallback
import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdLoadCallback
import com.dortalor.android.sdk.ads.model.DortaLorAdError
import com.dortalor.android.sdk.ads.model.full_screen.interstital.DortaLorInterstitialAd

/**
 * Hands the publisher's callback the interstitial itself once it is loaded.
 */
internal class InterstitialLoadCallbackWrapper(
    private val callback: DortaLorAdInterstitialLoadCallback,
    private val ad: DortaLorInterstitialAd
) : DortaLorAdLoadCallback<Unit> {
    override fun onAdFailedToLoad(error: DortaLorAdError) = callback.onAdFailedToLoad(error)

    /**
     * The Unit payload is dropped, and the publisher gets the wrapped interstitial instead.
     */
    override fun onAdLoaded(ads: Unit) = callback.onAdLoaded(ad)
}
