/*
 * Base listener whose lifecycle hooks each report one ad status through TrackingManager. Each
 * report uses the screen, action name and ad name fixed at construction. Every hook tags its event
 * with ActionWithAds.LOAD_ADS, including the open, impression, close and click hooks. A subclass
 * override that doesn't call super skips that tracking.
 */
package com.meltato.sdk.common.sdk_ads.listener

import android.view.ViewGroup
import com.meltato.sdk.common.sdk_ads.MyAdsApp
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.google.android.gms.ads.LoadAdError

/**
 * MyAdsApp.context() is read on each callback, so it must be usable whenever any ad event arrives.
 */
abstract class AdsEventListener(private val trackingScreen: String, private val actionAdsName: ActionAdsName, private val adsNAme: String) {
    /**
     * The param and typeAds arguments are not used by any base hook; only the constructor values
     * reach the tracking call.
     */
    open fun onAdOpened(param: String, typeAds: String) {
        TrackingManager.trackingAllAds(MyAdsApp.context(), actionAdsName, StatusAdsResult.OPENED, trackingScreen, ActionWithAds.LOAD_ADS, adsNAme)
    }
    open fun onAdImpression(param: String, typeAds: String) {
        TrackingManager.trackingAllAds(MyAdsApp.context(), actionAdsName, StatusAdsResult.IMPRESSION, trackingScreen, ActionWithAds.LOAD_ADS, adsNAme)
    }

    /**
     * The LoadAdError and the container are not forwarded, so the tracked event records only the
     * LOAD_FAIL status.
     */
    open fun onAdFailedToLoad(param: String, typeAds: String, containerView : ViewGroup?, error: LoadAdError?) {
        TrackingManager.trackingAllAds(MyAdsApp.context(), actionAdsName, StatusAdsResult.LOAD_FAIL, trackingScreen, ActionWithAds.LOAD_ADS, adsNAme)
    }

    open fun onAdClosed(param: String, typeAds: String) {
        TrackingManager.trackingAllAds(MyAdsApp.context(), actionAdsName, StatusAdsResult.CLOSE, trackingScreen, ActionWithAds.LOAD_ADS, adsNAme)
    }

    open fun onAdLoaded(param: String, typeAds: String, containerView: ViewGroup?){
        TrackingManager.trackingAllAds(MyAdsApp.context(), actionAdsName, StatusAdsResult.LOADED, trackingScreen, ActionWithAds.LOAD_ADS, adsNAme)
    }

    open fun onAdClicked(param: String, typeAds: String) {
        TrackingManager.trackingAllAds(MyAdsApp.context(), actionAdsName, StatusAdsResult.CLICKED, trackingScreen, ActionWithAds.LOAD_ADS, adsNAme)
    }
}
