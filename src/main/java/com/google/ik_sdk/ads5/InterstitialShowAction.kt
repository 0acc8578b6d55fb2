/*
 * Shows one interstitial ad. It takes a ready ad from the displayer. If that ad or its loaded MAX
 * interstitial is null, it logs, reports NOT_VALID_ADS_TO_SHOW to the tracker and stops. Otherwise
 * it attaches the displayer's revenue listener and a new InterstitialShowListener, sets the
 * showing flag, and only then calls showAd, so display callbacks reach the new listener.
 */
package com.google.ik_sdk.ads5

import android.app.Activity
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.ik_sdk.session.AdEventListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode

internal class InterstitialShowAction(
    private val adManager: AdMobInterstitialDisplayer,
    private val tracker: AdEventListener2,
    private val adKey: String,
    private val adSuffix: String,
    private val activity: Activity
) {
    suspend fun show() {
        val ad = adManager.getReadyAd(8)
        if (ad?.loadedAd as MaxInterstitialAd? == null) {
            adManager.log("not valid Ad")
            // The caller's adSuffix is passed as the source, where the rewarded action uses a
            // fixed string.
            tracker.onAdShowFail(
                adManager.networkKey(),
                adKey,//core
                adSuffix,
                IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
            )
            return
        }
        (ad.loadedAd as MaxInterstitialAd?)?.setRevenueListener(adManager.revenueListener)
        adManager.log("showAd start show")
        (ad.loadedAd as MaxInterstitialAd?)?.setListener(
            InterstitialShowListener(
                adManager, tracker, adKey, ad
            )
        )
        adManager.isShowing = true
        (ad.loadedAd as MaxInterstitialAd?)?.showAd(activity)
    }
}
