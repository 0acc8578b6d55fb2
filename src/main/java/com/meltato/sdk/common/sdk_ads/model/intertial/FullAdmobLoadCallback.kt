/*
 * Handles the result of an AdMob interstitial load for an InterstitialAds holder. On success it
 * stores the ad and attaches a paid-event listener that reports revenue. It then records the load
 * in both tracking channels, clears the loading flag and notifies iListener. Last, it attaches a
 * FullAdmobShowCallback so later display events carry the same screen values. On failure it
 * records the failure, clears the loading flag, asks the holder for a backup load, notifies
 * iListener and drops the stored ad. Both paths clear mIsFullADsLoading before calling iListener,
 * so listener code that starts a new load sees the flag already reset.
 */
package com.meltato.sdk.common.sdk_ads.model.intertial

import android.app.Activity
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class FullAdmobLoadCallback(
    private val interstitialAds: InterstitialAds,
    private val screen: String,
    private val context: Activity,
    private val activity: Activity,
    private val trackingScreen: String
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        // The ad is stored first and the paid listener is set through the stored field, but the
        // listener closure reads adUnitId and responseInfo from the loaded ad itself.
        interstitialAds.objectLoadAdmob = interstitialAd
        interstitialAds.objectLoadAdmob?.onPaidEventListener =
            OnPaidEventListener { adValue ->
                val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
                // valueMicros counts millionths of the currency unit, so a value of 1500000
                // becomes 1.5; the tracking call below repeats the same conversion.
                adjustAdRevenue.setRevenue(
                    (adValue.valueMicros / 1000000.0),
                    adValue.currencyCode
                )
                // A null mediation adapter class name is replaced by "unknown", so the tracking
                // call never receives null for that argument.
                TrackingManager.trackingCustomPaidAd(
                    activity, AdsPlatformName.AD_MOB,
                    (adValue.valueMicros / 1000000.0),
                    adValue.currencyCode,
                    interstitialAd.adUnitId,
                    interstitialAd.responseInfo.mediationAdapterClassName
                        ?: "unknown",
                    AdsPlatformFormatName.INTERSTITIAL
                )
                // Each paid event reaches Adjust once, after the custom tracking call has run.
                Adjust.trackAdRevenue(adjustAdRevenue)
            }
        LoggerAds.d("InterstitialAds onAdLoaded: $screen")
        val nameAds = AdsName.AD_MOB
        TrackingManager.logEventAds(
            context,
            ActionAdsName.FULL,
            StatusAdsResult.LOADED,
            nameAds.value,
            screen
        )
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.FULL,
            StatusAdsResult.LOADED,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            nameAds.value
        )
        // The flag is reset before onAdLoaded so code run by the listener sees no load in
        // progress.
        interstitialAds.mIsFullADsLoading = false
        interstitialAds.iListener.onAdLoaded(
            screen,
            nameAds.value,
            trackingScreen
        )
        // The show callback is built from the same holder, screen, activities and trackingScreen,
        // so display events are attributed to the screen that requested this load.
        interstitialAd.fullScreenContentCallback = FullAdmobShowCallback(
            interstitialAds,
            screen,
            context,
            activity,
            trackingScreen
        )
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        LoggerAds.d("InterstitialAds onAdFailedToLoad: Admob ${adError.message}\n$adError")
        val nameAds = AdsName.AD_MOB
        TrackingManager.logEventAds(
            context,
            ActionAdsName.FULL,
            StatusAdsResult.LOAD_FAIL,
            nameAds.value,
            screen
        )
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.FULL,
            StatusAdsResult.LOAD_FAIL,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            nameAds.value
        )
        interstitialAds.mIsFullADsLoading = false
        // The backup request comes after the flag is cleared and before the listener hears of the
        // failure; which source it loads is decided by InterstitialAds.
        interstitialAds.loadBackupAds(context, screen)
        interstitialAds.iListener.onAdFailed(
            screen,
            nameAds.value,
            trackingScreen
        )
        // The stored AdMob ad is cleared only after the listener has been told of the failure.
        interstitialAds.objectLoadAdmob = null
    }
}
