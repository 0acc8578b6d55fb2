/*
 * Receives AppLovin MAX interstitial callbacks for an InterstitialAds holder. It turns each one
 * into tracking events, state changes on the holder and calls to its iListener. A successful load
 * resets retryAttempt and the loading flag. A failed load drops maxInterstitialAd, counts one more
 * attempt, requests a backup and clears both the loading and showing flags before telling the
 * listener. Display, hide and display failure keep the showing flag in step with what is on
 * screen. param is the screen value for logEventAds and listener calls, while trackingScreen keys
 * trackingAllAds.
 */
package com.meltato.sdk.common.sdk_ads.model.intertial

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds

class MaxInterstitialListener(
    private val activity: Activity,
    private val param: String,
    private val interstitialAds: InterstitialAds,
    private val trackingScreen: String,
    private val context: Activity
) : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        TrackingManager.logEventAds(
            activity,
            ActionAdsName.FULL,
            StatusAdsResult.LOADED,
            AdsName.AD_MAX.value,
            param
        )
        LoggerAds.d("InterstitialAds onAdLoaded MAX:$param")
        // In this listener retryAttempt is set to 0 on each success and raised by one on each
        // failure, so it counts failures since the last success; two failures then a load give 2
        // and then 0.
        interstitialAds.retryAttempt = 0
        // The loading flag is cleared before iListener.onAdLoaded, so listener code sees no load
        // in progress.
        interstitialAds.mIsFullADsLoading = false
        interstitialAds.iListener.onAdLoaded(
            param,
            AdsName.AD_MAX.value,
            trackingScreen
        )
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.FULL,
            StatusAdsResult.LOADED,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            AdsName.AD_MAX.value
        )
    }

    override fun onAdDisplayed(ad: MaxAd) {
        TrackingManager.logEventAds(
            activity, ActionAdsName.FULL, StatusAdsResult.SHOWED,
            AdsName.AD_MAX.value, param
        )
        LoggerAds.d("InterstitialAds onAdDisplayed MAX:$param")
        // The showing flag turns true after the shown event is logged and before it reaches
        // trackingAllAds.
        interstitialAds.setAdsShowing(true)
        TrackingManager.trackingAllAds(
            activity, ActionAdsName.FULL, StatusAdsResult.SHOWED,
            trackingScreen, ActionWithAds.SHOW_ADS, AdsName.AD_MAX.value
        )
    }

    override fun onAdHidden(ad: MaxAd) {
        TrackingManager.logEventAds(
            activity, ActionAdsName.FULL, StatusAdsResult.CLOSE,
            AdsName.AD_MAX.value, param
        )
        TrackingManager.trackingAllAds(
            activity, ActionAdsName.FULL, StatusAdsResult.CLOSE,
            trackingScreen, ActionWithAds.SHOW_ADS, AdsName.AD_MAX.value
        )
        LoggerAds.d("InterstitialAds onAdHidden MAX:$param")
        // The flag is cleared and the listener notified only after both close events are recorded.
        interstitialAds.setAdsShowing(false)
        interstitialAds.iListener.onAdDismiss(param, AdsName.AD_MAX.value)
    }

    /**
     * A MAX click is sent to both logEventAds and trackingAllAds.
     */
    override fun onAdClicked(ad: MaxAd) {
        TrackingManager.logEventAds(
            activity,
            ActionAdsName.FULL,
            StatusAdsResult.CLICKED,
            AdsName.AD_MAX.value,
            param
        )
        TrackingManager.trackingAllAds(
            activity, ActionAdsName.FULL, StatusAdsResult.CLICKED,
            trackingScreen, ActionWithAds.SHOW_ADS, AdsName.AD_MAX.value
        )
    }

    /**
     * adUnitId is not read here; error appears only in the debug log line.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        TrackingManager.logEventAds(
            activity,
            ActionAdsName.FULL,
            StatusAdsResult.LOAD_FAIL,
            AdsName.AD_MAX.value,
            param
        )
        TrackingManager.trackingAllAds(
            activity, ActionAdsName.FULL, StatusAdsResult.LOAD_FAIL,
            trackingScreen, ActionWithAds.LOAD_ADS, AdsName.AD_MAX.value
        )
        // The failed ad object is dropped before the backup load is requested.
        interstitialAds.maxInterstitialAd = null
        LoggerAds.d("InterstitialAds onAdLoadFailed MAX:$param,error:$error")
        interstitialAds.retryAttempt += 1
        // This is the only place the listener uses context rather than activity.
        interstitialAds.loadBackupAds(context, param)
        // Both flags are cleared before iListener.onAdFailed, so listener code sees no load in
        // progress and no ad showing.
        interstitialAds.setAdsShowing(false)
        interstitialAds.mIsFullADsLoading = false
        interstitialAds.iListener.onAdFailed(param, AdsName.AD_MAX.value, trackingScreen)
    }

    /**
     * Display failure clears the showing flag and notifies the listener, but leaves
     * maxInterstitialAd and retryAttempt unchanged.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        TrackingManager.logEventAds(
            activity,
            ActionAdsName.FULL,
            StatusAdsResult.SHOW_FAIL,
            AdsName.AD_MAX.value,
            param
        )
        TrackingManager.trackingAllAds(
            activity, ActionAdsName.FULL, StatusAdsResult.SHOW_FAIL,
            trackingScreen, ActionWithAds.SHOW_ADS, AdsName.AD_MAX.value
        )
        LoggerAds.d("InterstitialAds onAdDisplayFailed MAX:$param")
        interstitialAds.setAdsShowing(false)
        interstitialAds.iListener.onAdShowFailed(param, AdsName.AD_MAX.value)
    }
}
