package com.dortalor.android.sdk.ads.listener.pub

import com.dortalor.android.sdk.ads.model.DortaLorAdError

/**
 * Interface between publisher and DortaLor for ad events.
 */
interface DortaLorAdListener {

    /**
     * Called on any ad load errors
     */
    fun onAdFailedToLoad(error: DortaLorAdError)

    /**
     * Called on ad loaded
     */
    fun onAdLoaded()

    /**
     * Called on ad is opened
     */
    fun onAdOpened()

    /**
     * Called on ad is shown
     */
    fun onAdImpression()

    /**
     * Called on ad is clicked
     */
    fun onAdClicked()

    /**
     * Called on ad is closed
     */
    fun onAdClosed()
}
