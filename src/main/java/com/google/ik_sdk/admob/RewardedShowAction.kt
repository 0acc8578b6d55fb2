/*
 * Shows a ready rewarded ad. The paid-event listener and the full-screen callback are attached
 * before show is called, and each reward the ad grants goes to the listener. When nothing is
 * ready, the listener gets a show failure.
 */
package com.google.ik_sdk.admob

import android.app.Activity
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.ik_sdk.session.AdEventListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode

// Fetches a loaded rewarded ad and shows it on the activity, reporting failures and earned rewards to the listener.
internal suspend fun RewardedShowAction(
    owner: AdMobAdNetwork,
    listener: AdEventListener2,
    placement: String,
    activity: Activity,
) {
    val loaded = owner.getReadyAd(8)

    // Both the holder and its loadedAd must be non-null to show; if either is null, the code takes
    // the failure branch.
    if (loaded != null && (loaded.loadedAd as RewardedAd?) != null) {
        (loaded.loadedAd as RewardedAd?)?.setOnPaidEventListener(
            owner.createPaidEventListener(loaded.loadedAd as RewardedAd?)
        )
        owner.log("showAd start show")
        (loaded.loadedAd as RewardedAd?)?.fullScreenContentCallback =
            InterstitialFullScreenCallback(owner, listener, placement, loaded)
        // The flag is set before show is called, so it is already true while the ad is presented.
        owner.isShowing = true
        (loaded.loadedAd as RewardedAd?)?.show(activity) { rewardItem ->
            reportReward(listener, owner, placement, loaded, rewardItem)
        }
    } else {
        owner.log("not valid Ad")
        // The failure uses the same "show_" tag as the reward report, with the
        // NOT_VALID_ADS_TO_SHOW code.
        listener.onAdShowFail(
            owner.networkKey(),
            placement,
            "show_",
            IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
        )
    }
}

/**
 * Each reward is reported under the network key and placement, with the "show_" tag and the ad's
 * uuid.
 */
private fun reportReward(
    listener: AdEventListener2,
    owner: AdMobAdNetwork,
    placement: String,
    ad: IKSdkBaseLoadedAd,
    item: RewardItem,
) {
    listener.onAdRewarded(owner.networkKey(), placement, "show_", ad.uuid)
}
