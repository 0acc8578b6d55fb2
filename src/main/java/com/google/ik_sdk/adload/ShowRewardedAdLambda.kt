/*
 * Shows a loaded rewarded ad. It takes the manager's ready ad and fails to the tracker when there
 * is none. Otherwise it wires the paid and full-screen callbacks, marks the manager as showing,
 * and reports the earned reward.
 */
package com.google.ik_sdk.adload

import android.app.Activity
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.ik_sdk.admob.InterstitialFullScreenCallback
import com.google.ik_sdk.session.AdEventListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode

/**
 * Fetches the loaded rewarded ad and shows it on the given activity.
 */
internal suspend fun showRewardedAdLambda(
    manager: RewardedAdManager,
    eventTracker: AdEventListener2,
    adUnitId: String,
    activity: Activity,
) {
    val ad = manager.getReadyAd(8)
    // No loaded ad, or one holding no ad object: report NOT_VALID_ADS_TO_SHOW and show
    // nothing. The cast throws if the held object is not a RewardedAd.
    val rewardedAd = ad?.loadedAd as RewardedAd?
    if (ad == null || rewardedAd == null) {
        manager.log("not valid Ad")
        // The failure is reported under the given ad unit id with the script name show_.
        eventTracker.onAdShowFail(manager.networkKey(), adUnitId, "show_", IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW))
        return
    }
    // Paid and full-screen callbacks are attached before show so no event from this
    // showing is missed.
    rewardedAd.onPaidEventListener = manager.createPaidEventListener(rewardedAd)
    manager.log("showAd start show")
    rewardedAd.fullScreenContentCallback = InterstitialFullScreenCallback(manager, eventTracker, adUnitId, ad)
    // Set just before show. InterstitialFullScreenCallback clears it again when the ad is
    // dismissed or fails to show.
    manager.isShowing = true
    // Reports the earned reward under the manager's network, the screen and the loaded ad's uuid.
    rewardedAd.show(activity) { eventTracker.onAdRewarded(manager.networkKey(), adUnitId, "show_", ad.uuid) }
}
