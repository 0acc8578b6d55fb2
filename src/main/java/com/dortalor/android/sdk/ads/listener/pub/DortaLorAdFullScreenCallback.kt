/*
 * Each of the four events carries no data, and an implementer must override all four.
 */
package com.dortalor.android.sdk.ads.listener.pub

/**
 * Events of a shown interstitial or open ad.
 */
interface DortaLorAdFullScreenCallback {
    fun onAdShowed()

    fun onAdImpression()

    fun onAdClicked()

    fun onAdDismissed()
}
