/*
 * Holds the loading and showing state for an interstitial ad object of type T, for subclasses to
 * build on. Setting isAdsShowing logs the value and then schedules or cancels the reset runnable
 * on the handler.
 */
package com.meltato.sdk.common.sdk_ads.model.intertial

import android.os.Handler
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds

open class BaseInterstitialAds<T> {
    protected var mIsFullADsLoading = false
    protected var isAdsShowing = false
        set(s) {
            LoggerAds.d("InterstitialAds FullAds: set isAdsShowing=$s")
            if (s) {
                // Reset the showing flag automatically after one minute
                mAdsLoadingHandler?.removeCallbacks(mAdsLoadingRunner)
                mAdsLoadingHandler?.postDelayed(mAdsLoadingRunner, 60 * 1000L)
            } else {
                mAdsLoadingHandler?.removeCallbacks(mAdsLoadingRunner)
            }
            field = s
        }

    var mAdsObject: T? = null

    private var mAdsLoadingHandler: Handler? = null
    private var mAdsLoadingRunner: Runnable = object : Runnable {
        override fun run() {
            // Setting the flag through its setter here also removes any pending callbacks.
            isAdsShowing = false
        }
    }
}
