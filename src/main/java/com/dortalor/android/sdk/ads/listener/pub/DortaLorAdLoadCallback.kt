package com.dortalor.android.sdk.ads.listener.pub

import com.dortalor.android.sdk.ads.model.DortaLorAdError

/**
 * Publishers must implement this listener to receive an ad if load success
 */
interface DortaLorAdLoadCallback<AdT> {
    fun onAdFailedToLoad(error: DortaLorAdError)

    /**
     * Receives the loaded ad object itself, not just a success signal.
     */
    fun onAdLoaded(ads: AdT)
}
