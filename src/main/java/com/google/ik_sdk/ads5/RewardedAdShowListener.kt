/*
 * Turns MAX display callbacks for one rewarded ad into tracker events. Each event carries the
 * network key, the ad unit id and a source built from the ad's priority, and all but the failure
 * event carry the ad's uuid; an adPriority of 2 gives the source "show__2". It keeps
 * adManager.isShowing in step: true once the ad is displayed, false once it is hidden or fails to
 * display. The load callbacks are empty because loading uses its own listener.
 */
package com.google.ik_sdk.ads5

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.ik_sdk.session.AdEventListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode

class RewardedAdShowListener(
    private val adManager: MaxAdapter,
    private val tracker: AdEventListener2,
    private val adUnitId: String,
    private val loadedAd: IKSdkBaseLoadedAd,
) : MaxRewardedAdListener {


    /**
     * Hiding reports the dismissal first and then the impression, and only after both does it
     * destroy the MAX ad; the nullable cast skips the destroy when no ad is held.
     */
    override fun onAdHidden(ad: MaxAd) {
        adManager.isShowing = false
        adManager.log("onAdHidden")
        tracker.onAdDismissed(
            adManager.networkKey(), // adapter type
            adUnitId,
            "show__${loadedAd.adPriority}", // source
            loadedAd.uuid
        )
        adManager.log("showAdOnAdImpression")
        tracker.onAdImpression(
            adManager.networkKey(), // adapter type
            adUnitId,
            "show__${loadedAd.adPriority}", // source,
            loadedAd.uuid
        )
        (loadedAd.loadedAd as MaxRewardedAd?)?.destroy()
    }

    override fun onAdLoadFailed(unitId: String, error: MaxError) {

    }

    override fun onAdClicked(ad: MaxAd) {
        adManager.log("showAdOnAdClicked")
        tracker.onAdClick(
            adManager.networkKey(), // adapter
            adUnitId, //core id
            "show__${loadedAd.adPriority}", // source
            loadedAd.uuid
        )
    }

    /**
     * The tracker gets the fixed SHOWING_FAIL code rather than the SDK's error, and no uuid.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {

        adManager.isShowing = false
        tracker.onAdShowFail(
            adManager.networkKey(),
            adUnitId,//core id,
            "show__${loadedAd.adPriority}",
            IKAdError(IKSdkErrorCode.SHOWING_FAIL)
        )
        adManager.log("showAd onAdDisplayFailed error:$ad ")

    }

    override fun onAdDisplayed(ad: MaxAd) {
        adManager.isShowing = true
        adManager.log("onAdDisplayed")
        // Besides the derived source string, onAdShowed also receives the raw priority value.
        tracker.onAdShowed(
            adManager.networkKey(), // adapter type
            adUnitId,
            "show__${loadedAd.adPriority}", // source
            loadedAd.adPriority,
            loadedAd.uuid
        )
    }

    override fun onAdLoaded(ad: MaxAd) {

    }

    /**
     * The reward event carries the same network, screen and source as the other events.
     */
    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        // Only the ad's identity is reported; the reward argument is not forwarded.
        tracker.onAdRewarded(
            adManager.networkKey(),//level
            adUnitId,
            "show__${loadedAd.adPriority}",
            loadedAd.uuid
        )
    }
}
