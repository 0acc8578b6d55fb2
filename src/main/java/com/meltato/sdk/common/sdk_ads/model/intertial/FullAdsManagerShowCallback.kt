/*
 * Reports the display lifecycle of an Ad Manager interstitial, covering the same events as the
 * AdMob show callback. A single Context is used for both logEventAds and trackingAllAds. Show
 * failure and dismissal notify iListener, while shown, impression and click are only tracked. Of
 * these methods, only dismissal touches the holder's showing flag, setting it to false.
 */
package com.meltato.sdk.common.sdk_ads.model.intertial

import android.content.Context
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class FullAdsManagerShowCallback(
    private val interstitialAds: InterstitialAds,
    private val screen: String,
    private val context: Context,
    private val trackingScreen: String
) : FullScreenContentCallback() {
    /**
     * The failure goes to iListener before it is logged or tracked, so the app is told even if
     * tracking is slow.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        val nameAds = AdsName.AD_MANAGER
        interstitialAds.iListener.onAdShowFailed(screen, nameAds.value)
        LoggerAds.d("InterstitialAds onAdFailedToShowFullScreenContent ${nameAds.value} error:$adError ")
        TrackingManager.trackingAllAds(
            context,
            ActionAdsName.FULL,
            StatusAdsResult.SHOW_FAIL,
            trackingScreen,
            ActionWithAds.SHOW_ADS,
            nameAds.value
        )
        TrackingManager.logEventAds(
            context,
            ActionAdsName.FULL,
            StatusAdsResult.SHOW_FAIL,
            nameAds.value,
            screen
        )
    }

    /**
     * Records the shown event in both channels with the same status and no listener call.
     */
    override fun onAdShowedFullScreenContent() {
        LoggerAds.d("InterstitialAds onAdShowedFullScreenContent: AD_MANAGER ")
        val nameAds = AdsName.AD_MANAGER
        TrackingManager.logEventAds(
            context,
            ActionAdsName.FULL,
            StatusAdsResult.SHOWED,
            nameAds.value,
            screen
        )
        TrackingManager.trackingAllAds(
            context,
            ActionAdsName.FULL,
            StatusAdsResult.SHOWED,
            trackingScreen,
            ActionWithAds.SHOW_ADS,
            nameAds.value
        )
    }

    override fun onAdDismissedFullScreenContent() {
        // Clearing the flag before iListener.onAdDismiss lets listener code see that no ad is
        // showing.
        interstitialAds.setAdsShowing(false)
        val nameAds = AdsName.AD_MANAGER
        TrackingManager.trackingAllAds(
            context,
            ActionAdsName.FULL,
            StatusAdsResult.CLOSE,
            trackingScreen,
            ActionWithAds.SHOW_ADS,
            nameAds.value
        )
        interstitialAds.iListener.onAdDismiss(screen, nameAds.value)
        LoggerAds.d("InterstitialAds onAdDismissedFullScreenContent: AD_MANAGER ")
        TrackingManager.logEventAds(
            context,
            ActionAdsName.FULL,
            StatusAdsResult.CLOSE,
            nameAds.value,
            screen
        )
    }

    /**
     * The impression is tracked as its own status, separate from the shown event.
     */
    override fun onAdImpression() {
        val nameAds = AdsName.AD_MANAGER
        TrackingManager.logEventAds(
            context,
            ActionAdsName.FULL,
            StatusAdsResult.IMPRESSION,
            nameAds.value,
            screen
        )
        TrackingManager.trackingAllAds(
            context,
            ActionAdsName.FULL,
            StatusAdsResult.IMPRESSION,
            trackingScreen,
            ActionWithAds.SHOW_ADS,
            nameAds.value
        )
    }

    /**
     * The click goes to trackingAllAds only, keyed by trackingScreen.
     */
    override fun onAdClicked() {
        super.onAdClicked()
        TrackingManager.trackingAllAds(
            context,
            ActionAdsName.FULL,
            StatusAdsResult.CLICKED,
            trackingScreen,
            ActionWithAds.SHOW_ADS,
            AdsName.AD_MANAGER.value
        )
    }
}
