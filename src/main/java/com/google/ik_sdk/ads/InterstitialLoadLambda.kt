/*
 * Creates a new interstitial object on every call and starts loading it for the given unit id, so
 * results arrive only through the supplied callback.
 */
package com.google.ik_sdk.ads

import android.content.Context

import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdInterstitialLoadCallback
import com.dortalor.android.sdk.ads.model.full_screen.interstital.DortaLorInterstitialAd

class InterstitialLoadLambda(
    private val context: Context,
    private val adUnitId: String,
    private val callback: DortaLorAdInterstitialLoadCallback
) {
    suspend operator fun invoke() {
        val interstitial = DortaLorInterstitialAd()
        interstitial.load(context.applicationContext, adUnitId, callback)
    }
}
