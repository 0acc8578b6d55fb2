/*
 * Exposes an app-open ad backed by a FullScreenAdImpl holding its network, price, full-screen
 * callback and ad type. load tags that state as open, wraps the publisher callback with this
 * instance, and passes both to RequestAdsCoroutine via an OpenAdsCallback. show hands the activity
 * to the same state.
 */
package com.dortalor.android.sdk.ads.model.full_screen.open

import android.app.Activity
import android.content.Context

import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdFullScreenCallback
import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdOpenLoadCallback
import com.dortalor.android.sdk.ads.model.DortaLorAdType
import com.dortalor.sdk.ads.AdNameHelper
import com.dortalor.sdk.ads.FullScreenAdImpl
import com.dortalor.sdk.ads.OpenAdsCallback
import com.dortalor.sdk.ads.OpenLoadCallbackWrapper
import com.dortalor.sdk.ads.RequestAdsCoroutine

class DortaLorOpenAd {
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

    fun load(context: Context, adUnitId: String, callback: DortaLorAdOpenLoadCallback) {
        // Pairs the publisher callback with this instance so the wrapper can refer to the ad
        // object.
        val loadCallback = OpenLoadCallbackWrapper(callback, this)
        // Set before the request starts, so the state already carries the open type when the
        // callback receives it.
        impl.adType = DortaLorAdType.OPEN.value
        RequestAdsCoroutine.requestAds(adUnitId, OpenAdsCallback(loadCallback, context, impl))
    }

    fun show(activity: Activity) {
        impl.show(activity)
    }
}
