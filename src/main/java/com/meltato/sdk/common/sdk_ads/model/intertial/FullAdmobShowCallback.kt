/*
 * Reports the display lifecycle of an AdMob interstitial: show failure, shown, dismissed,
 * impression and click. Every event except the click is sent to logEventAds, keyed by context and
 * screen, and to trackingAllAds, keyed by activity and trackingScreen. The click goes only to
 * trackingAllAds. Shown and dismissed switch the holder's showing flag on and off. Show failure
 * and dismissal notify iListener, which tells the app it can carry on.
 */
package com.meltato.sdk.common.sdk_ads.model.intertial

import android.app.Activity
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class FullAdmobShowCallback(
    private val interstitialAds: InterstitialAds,
    private val screen: String,
    private val context: Activity,
    private val activity: Activity,
    private val trackingScreen: String
) : FullScreenContentCallback() {
    /**
     * iListener is notified before any tracking, and the showing flag is left as it was.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        val nameAds = AdsName.AD_MOB
        interstitialAds.iListener.onAdShowFailed(
            screen,
            nameAds.value
        )
        TrackingManager.logEventAds(
            context,
            ActionAdsName.FULL,
            StatusAdsResult.SHOW_FAIL,
            nameAds.value,
            screen
        )
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.FULL,
            StatusAdsResult.SHOW_FAIL,
            trackingScreen,
            ActionWithAds.SHOW_ADS,
            nameAds.value
        )
        LoggerAds.d("InterstitialAds onAdFailedToShowFullScreenContent ${nameAds.value} error:$adError ")
    }

    override fun onAdShowedFullScreenContent() {
        // The showing flag is set first, so the rest of the program sees an ad on screen while the
        // events are recorded.
        interstitialAds.setAdsShowing(true)
        val nameAds = AdsName.AD_MOB
        LoggerAds.d("InterstitialAds onAdShowedFullScreenContent: Admob ")
        TrackingManager.logEventAds(
            context,
            ActionAdsName.FULL,
            StatusAdsResult.SHOWED,
            nameAds.value,
            screen
        )
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.FULL,
            StatusAdsResult.SHOWED,
            trackingScreen,
            ActionWithAds.SHOW_ADS,
            nameAds.value
        )
    }

    override fun onAdDismissedFullScreenContent() {
        // The flag is cleared before iListener.onAdDismiss, so listener code sees no ad showing;
        // the close is tracked before the listener runs but logged after it.
        interstitialAds.setAdsShowing(false)
        val nameAds = AdsName.AD_MOB
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.FULL,
            StatusAdsResult.CLOSE,
            trackingScreen,
            ActionWithAds.SHOW_ADS,
            nameAds.value
        )
        interstitialAds.iListener.onAdDismiss(
            screen,
            nameAds.value
        )
        LoggerAds.d("InterstitialAds onAdDismissedFullScreenContent: Admob ")
        TrackingManager.logEventAds(context, ActionAdsName.FULL,
            StatusAdsResult.CLOSE, nameAds.value, screen)
    }

    /**
     * The impression is recorded as its own event, separate from the shown event above.
     */
    override fun onAdImpression() {
        val nameAds = AdsName.AD_MOB
        TrackingManager.logEventAds(
            context,
            ActionAdsName.FULL,
            StatusAdsResult.IMPRESSION,
            nameAds.value,
            screen
        )
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.FULL,
            StatusAdsResult.IMPRESSION,
            trackingScreen,
            ActionWithAds.SHOW_ADS,
            nameAds.value
        )
    }

    /**
     * Clicks reach trackingAllAds only; no logEventAds call is made for them.
     */
    override fun onAdClicked() {
        super.onAdClicked()
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.FULL,
            StatusAdsResult.CLICKED,
            trackingScreen,
            ActionWithAds.SHOW_ADS,
            AdsName.AD_MOB.value
        )
    }
}
