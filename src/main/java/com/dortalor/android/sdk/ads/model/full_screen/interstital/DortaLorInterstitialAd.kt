/*
 * Exposes an interstitial ad backed by a FullScreenAdImpl that holds its network, price,
 * full-screen callback and ad type. load tags that state as interstitial, wraps the publisher
 * callback together with this instance, and passes both to RequestAdsCoroutine through an
 * InterstitialAdsCallback. show hands the activity to the same state.
 */
package com.dortalor.android.sdk.ads.model.full_screen.interstital

import android.app.Activity
import android.content.Context

import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdFullScreenCallback
import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdInterstitialLoadCallback
import com.dortalor.android.sdk.ads.model.DortaLorAdType
import com.dortalor.sdk.ads.AdNameHelper
import com.dortalor.sdk.ads.FullScreenAdImpl
import com.dortalor.sdk.ads.InterstitialAdsCallback
import com.dortalor.sdk.ads.InterstitialLoadCallbackWrapper
import com.dortalor.sdk.ads.RequestAdsCoroutine

class DortaLorInterstitialAd {
    private var impl = FullScreenAdImpl()
    val adUnitId get() = AdNameHelper.format(null)
    val networkName get() = AdNameHelper.format(impl.network)
    /**
     * Returns -10000.1 when the state has no price.
     */
    val revenue get() = impl.price ?: -10000.1

    var fullScreenAdCallback: DortaLorAdFullScreenCallback?
        get() = impl.fullScreenCallback
        set(value) {
            impl.fullScreenCallback = value
        }

    fun load(context: Context, adUnitId: String, callback: DortaLorAdInterstitialLoadCallback) {
        // Pairs the publisher callback with this instance so the wrapper can refer to the ad
        // object.
        val loadCallback = InterstitialLoadCallbackWrapper(callback, this)
        // Set before the request starts, so the state already carries the interstitial type when
        // the callback receives it.
        impl.adType = DortaLorAdType.INTERSTITIAL.value
        RequestAdsCoroutine.requestAds(adUnitId, InterstitialAdsCallback(loadCallback, context, impl))
    }

    fun show(activity: Activity) {
        impl.show(activity)
    }
}
