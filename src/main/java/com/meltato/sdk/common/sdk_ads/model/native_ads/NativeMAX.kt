/*
 * Places AppLovin MAX MREC ad views into a host layout that holds a FrameLayout with id native_ads
 * and may hold a shimmer placeholder. initAds builds a new MaxAdView, attaches it to that
 * container, wires a revenue listener and an event listener, then starts the load; each result
 * goes to TrackingManager for analytics and to the optional AdsEventListener. showNativeAdExit
 * instead reuses a preloaded view kept in ConfigAds, or runs a fallback callback when none is
 * ready. The screen property is shared state that tags every logged event and listener callback.
 */
package com.meltato.sdk.common.sdk_ads.model.native_ads

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.meltato.sdk.common.sdk_ads.ConfigAds
import com.meltato.sdk.common.sdk_ads.R
import com.meltato.sdk.common.sdk_ads.listener.AdsEventListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.facebook.shimmer.ShimmerFrameLayout

class NativeMAX {

    /**
     * Read by the listener callbacks when each event fires, not captured when initAds runs, so
     * changing it later relabels later events of an ad that is already loading.
     */
    var screen: String = ""

    /**
     * Both the loaded flag and the stored view must be set to show the exit ad; otherwise only the
     * fallback runs, and nothing runs if it is null. parentView must contain a FrameLayout with id
     * native_ads.
     */
    fun showNativeAdExit(parentView: ViewGroup, function: (() -> Unit)?) {
        if (ConfigAds.instance.mAdViewExitAppLoaded && ConfigAds.instance.mAdMobViewExitApp != null) {
            val shimmerFrameLayout: ShimmerFrameLayout? =
                parentView.findViewById(R.id.shimmer_view_container)
            // The shimmer placeholder is optional, and the safe calls skip hiding it when the
            // layout has none.
            shimmerFrameLayout?.stopShimmer()
            shimmerFrameLayout?.visibility = View.GONE

            val containerAds = parentView.findViewById<FrameLayout>(R.id.native_ads)
            // Clearing first leaves the exit view as the container's only child.
            containerAds.removeAllViews()
            // An Android view can have only one parent, so this shared view is first detached
            // from any container it is still attached to.
            val exitView = ConfigAds.instance.mAdMobViewExitApp
            (exitView?.parent as? ViewGroup)?.removeView(exitView)
            containerAds.addView(exitView)
        } else {
            function?.invoke()
        }
    }

    fun initAds(
        activity: Activity,
        parentView: ViewGroup,
        adsID: String,
        listener: AdsEventListener? = null
    ) {
        // Returns without notifying the listener, unlike the blank-id case below, so callers get
        // no callback when ads are not to be loaded.
        if (!UtilsAds.checkHasLoadAds(activity)) {
            return
        }

        // Blank covers both empty and whitespace-only ids; the failure is reported at once so the
        // caller can react without waiting for a load.
        if (adsID.isBlank()) {
            LoggerAds.d("Native " + AdsName.AD_MAX.value + " id native null")
            listener?.onAdFailedToLoad(
                param = screen,
                typeAds = AdsName.AD_MAX.value,
                containerView = parentView,
                error = null
            )
            return
        }

        // MREC has a fixed 250 dp height, converted to pixels for the screen; at a density of 2.0
        // that is 500 px, while the width fills the container.
        val nativeAd = MaxAdView(adsID, MaxAdFormat.MREC, activity).apply {
            val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                AppLovinSdkUtils.dpToPx(activity, 250)
            )
            this.layoutParams = lp
            this.id = ViewCompat.generateViewId()
        }

        val containerAds = parentView.findViewById<FrameLayout>(R.id.native_ads)
        nativeAd.gravity = Gravity.CENTER
        // Any earlier ad view is removed before the new one is attached, so repeated calls do not
        // stack ads; the view is attached before loadAd runs.
        containerAds.removeAllViews()
        containerAds.addView(nativeAd)

        // Each paid impression goes to three reporters: Adjust ad revenue directly, Firebase
        // ad_impression through measureAdRevenue, and trackingCustomPaidAd, which in turn reports
        // to Firebase, Facebook and the accumulated Adjust revenue event.
        nativeAd.setRevenueListener { ad ->
            val adjustAdRevenue = AdjustAdRevenue("applovin_max_sdk")
            adjustAdRevenue.setRevenue(ad.revenue, "USD")
            adjustAdRevenue.setAdRevenueNetwork(ad.networkName)
            adjustAdRevenue.setAdRevenueUnit(ad.adUnitId)
            adjustAdRevenue.setAdRevenuePlacement(ad.placement)
            Adjust.trackAdRevenue(adjustAdRevenue)

            TrackingManager.measureAdRevenue(
                activity,
                "appLovin",
                ad.adUnitId,
                ad.format.label,
                ad.networkName,
                ad.revenue,
            )

            // This uses the adsID passed to initAds as the unit name, whereas measureAdRevenue
            // above takes ad.adUnitId; a null network name becomes "unknown".
            TrackingManager.trackingCustomPaidAd(
                context = activity,
                adsPlatformName = AdsPlatformName.AD_MAX,
                revenue = ad.revenue,
                currency = "USD",
                adUnitName = adsID,
                adSource = ad.networkName ?: "unknown",
                adsPlatformFormatName = AdsPlatformFormatName.NATIVE
            )
        }

        nativeAd.setListener(object : MaxAdViewAdListener {
            override fun onAdExpanded(ad: MaxAd) {}

            override fun onAdCollapsed(ad: MaxAd) {}

            // Hides the placeholder once content is ready; the LOADED status below is turned by
            // logEventAds into a "_succeed" event under the native action name.
            override fun onAdLoaded(ad: MaxAd) {
                val shimmerFrameLayout: ShimmerFrameLayout? =
                    parentView.findViewById(R.id.shimmer_view_container)
                shimmerFrameLayout?.stopShimmer()
                shimmerFrameLayout?.visibility = View.GONE

                LoggerAds.d("Native Ads mod onAdLoaded")
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.NATIVE,
                    StatusAdsResult.LOADED,
                    AdsName.AD_MAX.value,
                    screen
                )
                listener?.onAdLoaded(
                    param = screen,
                    typeAds = AdsName.AD_MAX.value,
                    containerView = parentView,
                )
            }

            // logEventAds only emits events for LOADED and LOAD_FAIL, so this SHOWED status, like
            // CLOSE and CLICKED below, produces no Firebase event.
            override fun onAdDisplayed(ad: MaxAd) {
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.NATIVE,
                    StatusAdsResult.SHOWED,
                    AdsName.AD_MAX.value,
                    screen
                )
            }

            override fun onAdHidden(ad: MaxAd) {
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.NATIVE,
                    StatusAdsResult.CLOSE,
                    AdsName.AD_MAX.value,
                    screen
                )
            }

            override fun onAdClicked(ad: MaxAd) {
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.NATIVE,
                    StatusAdsResult.CLICKED,
                    AdsName.AD_MAX.value,
                    screen
                )
                listener?.onAdClicked(
                    param = screen,
                    typeAds = AdsName.AD_MAX.value,
                )
            }

            // LOAD_FAIL becomes a "_fail" ad_status event, and the listener gets the same failure
            // callback as the blank-id path.
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.NATIVE,
                    StatusAdsResult.LOAD_FAIL,
                    AdsName.AD_MAX.value,
                    screen
                )
                LoggerAds.d("Native Ads mod onAdFailedToLoad,${error?.message} \n${error.toString()}")
                listener?.onAdFailedToLoad(
                    param = screen,
                    typeAds = AdsName.AD_MAX.value,
                    containerView = parentView,
                    error = null
                )
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}

        })

        // Loading is asynchronous; the callbacks registered above fire later on the view's
        // listener.
        nativeAd.loadAd()
    }

}
