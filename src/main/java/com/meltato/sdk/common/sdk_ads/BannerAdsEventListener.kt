/*
 * Turns banner callbacks for one container on one screen into tracking events and view changes.
 * Every tracked event reports ActionAdsName.BANNER, the LOAD_ADS action, the screen name and the
 * given typeAds, and only the status differs. A successful load also clears the loading
 * placeholder and runs callbackDone. A failure hides the whole container and runs onFail.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.meltato.sdk.common.sdk_ads.listener.BannerEventListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds

/**
 * The param argument of every callback is ignored, and only typeAds reaches tracking.
 */
class BannerAdsEventListener(
    private val activity: Activity,
    private val trackingScreen: String,
    private val container: ViewGroup,
    private val callbackDone: (() -> Unit)?,
    private val onFail: () -> Unit,
) : BannerEventListener {

    override fun onAdBannerClicked(param: String, typeAds: String) {
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.BANNER,
            StatusAdsResult.CLICKED,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            typeAds,
        )
    }

    override fun onAdImpression(param: String, typeAds: String) {
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.BANNER,
            StatusAdsResult.IMPRESSION,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            typeAds,
        )
    }

    override fun onAdBannerLoaded(param: String, typeAds: String) {
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.BANNER,
            StatusAdsResult.LOADED,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            typeAds,
        )
        // The lookup is null-safe, so a container without the bannerAds_loading frame still
        // reaches callbackDone.
        val loadingView = container.findViewById<FrameLayout>(R.id.bannerAds_loading)
        loadingView?.removeAllViews()
        loadingView?.visibility = View.GONE
        callbackDone?.invoke()
    }

    override fun onAdBannerFailed(param: String, typeAds: String) {
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.BANNER,
            StatusAdsResult.LOAD_FAIL,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            typeAds,
        )
        // The container is hidden before onFail runs, so the fail handler finds it already gone.
        // onFail is required, unlike callbackDone.
        container.visibility = View.GONE
        LoggerAds.e("ConfigAds_ onAdBannerFailed")
        onFail.invoke()
    }

    /**
     * Opening the banner is neither tracked nor acted on.
     */
    override fun onAdBannerOpened(param: String, typeAds: String) {
    }

    override fun onAdBannerClose(param: String, typeAds: String) {
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.BANNER,
            StatusAdsResult.CLOSE,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            typeAds,
        )
    }
}
