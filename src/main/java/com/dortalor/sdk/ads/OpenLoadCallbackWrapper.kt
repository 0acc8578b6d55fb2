/*
 * Adapts the internal Unit load callback into the publisher's open-ad callback; errors pass
 * through unchanged.
 */
package com.dortalor.sdk.ads

import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdLoadCallback
import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdOpenLoadCallback
import com.dortalor.android.sdk.ads.model.DortaLorAdError
import com.dortalor.android.sdk.ads.model.full_screen.open.DortaLorOpenAd

/**
 * Hands the publisher's callback the open ad itself once it is loaded.
 */
internal class OpenLoadCallbackWrapper(
    private val callback: DortaLorAdOpenLoadCallback,
    private val ad: DortaLorOpenAd
) : DortaLorAdLoadCallback<Unit> {
    override fun onAdFailedToLoad(error: DortaLorAdError) = callback.onAdFailedToLoad(error)

    /**
     * Drops the Unit payload and hands over the wrapped open ad.
     */
    override fun onAdLoaded(ads: Unit) = callback.onAdLoaded(ad)
}
