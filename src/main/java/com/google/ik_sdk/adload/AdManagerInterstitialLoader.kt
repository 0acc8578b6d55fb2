/*
 * Wraps one Google Mobile Ads call that starts an asynchronous Ad Manager interstitial load and
 * reports its outcome through the supplied listener.
 */
package com.google.ik_sdk.adload

import android.content.Context
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd

internal class AdManagerInterstitialLoader(
    private val context: Context,
    private val adUnitId: String,
    private val adRequest: AdManagerAdRequest,
    private val callback: AdLoadAttemptListener
) {
    fun load() {
        AdManagerInterstitialAd.load(context, adUnitId, adRequest, callback)
    }
}
