/*
 * Reports the show events of one MAX interstitial to the tracker for a single screen. It also
 * flips AdMobInterstitialDisplayer.isShowing, which showAd checks before it starts another show.
 */
package com.google.ik_sdk.ads5

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.ik_sdk.session.AdEventListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode

/**
 * Tracks the show events of one loaded MAX interstitial, as [RewardedAdShowListener] does for
 * rewarded ads; each event carries the source "show__" plus the ad's priority.
 */
internal class InterstitialShowListener(
    private val adManager: AdMobInterstitialDisplayer,
    private val tracker: AdEventListener2,
    private val screen: String,
    private val loadedAd: IKSdkBaseLoadedAd,
) : MaxAdListener {
    /**
     * Read anew on each event from the ad's priority; for example, priority 2 gives "show__2".
     */
    private val source get() = "show__${loadedAd.adPriority}"

    override fun onAdDisplayed(ad: MaxAd) {
        // Set before tracking, so a showAd that arrives while the ad is on screen is refused.
        adManager.isShowing = true
        adManager.log("onAdDisplayed")
        tracker.onAdShowed(adManager.networkKey(), screen, source, loadedAd.adPriority, loadedAd.uuid)
        // A display counts both as a show and as an impression, with the same uuid.
        tracker.onAdImpression(adManager.networkKey(), screen, source, loadedAd.uuid)
    }

    override fun onAdClicked(ad: MaxAd) {
        tracker.onAdClick(adManager.networkKey(), screen, source, loadedAd.uuid)
    }

    /** The ad is destroyed once hidden, so it cannot be shown again. */
    override fun onAdHidden(ad: MaxAd) {
        // Cleared on hide and on display failure alike, so the next interstitial can show.
        adManager.isShowing = false
        adManager.log("onAdHidden")
        tracker.onAdDismissed(adManager.networkKey(), screen, source, loadedAd.uuid)
        (loadedAd.loadedAd as? MaxInterstitialAd)?.destroy()
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        adManager.isShowing = false
        adManager.log("showAd onAdDisplayFailed error:$error")
        // MAX's error goes only to the log. The tracker gets a plain SHOWING_FAIL.
        tracker.onAdShowFail(adManager.networkKey(), screen, source, IKAdError(IKSdkErrorCode.SHOWING_FAIL))
    }

    /**
     * Load results are not handled by this listener.
     */
    override fun onAdLoaded(ad: MaxAd) {}

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
}
