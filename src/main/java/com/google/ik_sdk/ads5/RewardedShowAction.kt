/*
 * Shows one rewarded ad through MaxAdapter, in the same order as the interstitial action. It
 * fetches a ready ad, and if that ad or its MAX rewarded ad is null, it reports
 * NOT_VALID_ADS_TO_SHOW and stops. Otherwise it attaches the adapter's revenue listener and a new
 * RewardedAdShowListener, sets the showing flag and calls showAd last.
 */
package com.google.ik_sdk.ads5

import android.app.Activity
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.ik_sdk.session.AdEventListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode

internal class RewardedShowAction(
    private val adManager: MaxAdapter,
    private val tracker: AdEventListener2,
    private val adKey: String,
    private val activity: Activity
) {
    suspend fun show() {

        val ad = adManager.getReadyAd(8)
        if (ad?.loadedAd as MaxRewardedAd? == null) {
            adManager.log("not valid Ad")
            // The source here is the fixed "show_", not the "show__<priority>" form, because no
            // loaded ad is available to supply a priority.
            tracker.onAdShowFail(
                adManager.networkKey(),
                adKey,//core
                "show_",
                IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
            )
            return
        }

        (ad.loadedAd as MaxRewardedAd?)?.setRevenueListener(adManager.getRevenueListener())
        adManager.log("showAd start show")
        (ad.loadedAd as MaxRewardedAd?)?.setListener(
            RewardedAdShowListener(
                adManager, tracker, adKey, ad
            )
        )
        adManager.isShowing = true
        (ad.loadedAd as MaxRewardedAd?)?.showAd(activity)
    }
}
