/*
 * Loads one Google Mobile Ads native ad per call and reports it through a NativeAdLoadCallback.
 * The callback also supplies the activity the loader uses as its context.
 */
package com.dortalor.sdk.ik_sdk.loader

import android.app.Activity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Receives the native ad of a backup ad screen, or its failure.
 */
abstract class NativeAdLoadCallback(val activity: Activity) {
    abstract fun onAdLoaded(ad: NativeAd)

    abstract fun onAdFailed()
}

/**
 * Loads one native ad of the ad unit adId for a backup interstitial or open ad screen.
 */
object NativeAdLoader {
    fun loadAd(screen: String, adId: String, callback: NativeAdLoadCallback) {
        // A blank ad unit fails at once, on the calling thread, without sending any request.
        if (adId.isBlank()) {
            callback.onAdFailed()
            return
        }
        AdLoader.Builder(callback.activity, adId)
            .forNativeAd { callback.onAdLoaded(it) }
            .withAdListener(object : AdListener() {
                // Only load failure is overridden, so clicks and other ad events are ignored.
                override fun onAdFailedToLoad(adError: LoadAdError) = callback.onAdFailed()
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
