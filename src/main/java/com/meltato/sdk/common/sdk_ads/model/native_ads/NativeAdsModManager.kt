/*
 * Loads Google Ad Manager native ads, binds their assets into inflated ad layouts and places them
 * in the host view's FrameLayout with id native_ads, while reporting paid revenue to Adjust and
 * TrackingManager. initAdManager checks eligibility and the unit id, then builds an AdLoader whose
 * native callback inflates one of two layouts, binds the ad through defaultUnifiedNativeAdView and
 * swaps the result into the container. Its AdListener hides the shimmer placeholder on load and
 * forwards each event to AdsEventListener, tagged with screen. mCurrentNativeAd keeps the latest
 * delivered ad, so a caller can later hand it to loadNativeAdsExit, which renders it right away
 * into the exit layout.
 */
package com.meltato.sdk.common.sdk_ads.model.native_ads

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.meltato.sdk.common.sdk_ads.R
import com.meltato.sdk.common.sdk_ads.listener.AdsEventListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdsModManager {

    /**
     * Overwritten on each ad delivered by any initAdManager call on this instance;
     * loadNativeAdsExit takes its ad as a parameter rather than reading this field.
     */
    var mCurrentNativeAd: NativeAd? = null

    /**
     * Read each time a callback fires rather than captured at the call, so a change made before a
     * load completes shows up in that load's reports.
     */
    var screen = ""

    /**
     * Registers each asset view on the NativeAdView, fills it from the ad or hides it when the
     * asset is null, then attaches the ad; a blank keyAds skips the custom paid-ad event, but
     * Adjust revenue is still tracked.
     */
    private fun defaultUnifiedNativeAdView(
        ad: NativeAd,
        unifiedNativeAdView: NativeAdView,
        keyAds: String
    ) {
        ad.setOnPaidEventListener {
            val adValue = AdjustAdRevenue("admob_sdk")
            // Revenue arrives in micros: a valueMicros of 1,500,000 with currency USD becomes 1.5
            // USD, and the same value goes to TrackingManager.
            adValue.setRevenue(it.valueMicros / 1000000.0, it.currencyCode)
            if (keyAds.isNotBlank()) {
                TrackingManager.trackingCustomPaidAd(
                    unifiedNativeAdView.context,
                    AdsPlatformName.AD_MANAGER,
                    it.valueMicros / 1000000.0,
                    it.currencyCode,
                    keyAds,
                    ad.responseInfo?.mediationAdapterClassName ?: "unknown",
                    AdsPlatformFormatName.NATIVE
                )
            }

            Adjust.trackAdRevenue(adValue)
        }
        // This hard cast fails if the layout has no MediaView under adNative_media, unlike the
        // nullable lookups that follow.
        unifiedNativeAdView.mediaView =
            unifiedNativeAdView.findViewById(R.id.adNative_media) as MediaView
        unifiedNativeAdView.headlineView = unifiedNativeAdView.findViewById(R.id.adNative_headline)
        unifiedNativeAdView.bodyView = unifiedNativeAdView.findViewById(R.id.adNative_body)
        unifiedNativeAdView.callToActionView =
            unifiedNativeAdView.findViewById(R.id.adNative_call_to_action)
        unifiedNativeAdView.iconView = unifiedNativeAdView.findViewById(R.id.adNative_app_icon)
        unifiedNativeAdView.priceView = unifiedNativeAdView.findViewById(R.id.adNative_price)
        unifiedNativeAdView.starRatingView = unifiedNativeAdView.findViewById(R.id.adNative_stars)
        unifiedNativeAdView.storeView = unifiedNativeAdView.findViewById(R.id.adNative_store)
        unifiedNativeAdView.advertiserView =
            unifiedNativeAdView.findViewById(R.id.adNative_advertiser)

        (unifiedNativeAdView.headlineView as? TextView)?.text = ad.headline

        // INVISIBLE keeps the view's space so the layout does not shift, whereas the icon and
        // advertiser views below use GONE and collapse.
        if (ad.body == null) {
            unifiedNativeAdView.bodyView?.visibility = View.INVISIBLE
        } else {
            unifiedNativeAdView.bodyView?.visibility = View.VISIBLE;
            (unifiedNativeAdView.bodyView as? TextView)?.text = ad.body
        }
        if (ad.callToAction == null) {
            unifiedNativeAdView.callToActionView?.visibility = View.INVISIBLE
        } else {
            unifiedNativeAdView.callToActionView?.visibility = View.VISIBLE
            (unifiedNativeAdView.callToActionView as? TextView)?.text = ad.callToAction
        }
        if (ad.icon == null) {
            unifiedNativeAdView.iconView?.visibility = View.GONE
        } else {
            (unifiedNativeAdView.iconView as? ImageView)?.setImageDrawable(
                ad.icon?.drawable
            )
            unifiedNativeAdView.iconView?.visibility = View.VISIBLE
        }

        if (ad.price == null) {
            unifiedNativeAdView.priceView?.visibility = View.INVISIBLE
        } else {
            unifiedNativeAdView.priceView?.visibility = View.VISIBLE
            (unifiedNativeAdView.priceView as? TextView)?.text = ad.price
        }
        if (ad.store == null) {
            unifiedNativeAdView.storeView?.visibility = View.GONE
        } else {
            unifiedNativeAdView.storeView?.visibility = View.GONE
            (unifiedNativeAdView.storeView as? TextView)?.text = ad.store
        }
        if (ad.starRating == null) {
            unifiedNativeAdView.starRatingView?.visibility = View.INVISIBLE
        } else {
            (unifiedNativeAdView.starRatingView as? RatingBar)?.rating =
                ad.starRating?.toFloat() ?: 5f
            unifiedNativeAdView.starRatingView?.visibility = View.VISIBLE
        }
        if (ad.advertiser == null) {
            unifiedNativeAdView.advertiserView?.visibility = View.GONE
        } else {
            (unifiedNativeAdView.advertiserView as? TextView)?.text = ad.advertiser
            unifiedNativeAdView.advertiserView?.visibility = View.GONE
        }
        // Attached only after every asset view is registered, so the SDK knows which views make up
        // the ad.
        unifiedNativeAdView.setNativeAd(ad)
        if (unifiedNativeAdView.callToActionView != null) {
            // Registers the call-to-action view as the click-confirming view whenever the layout
            // has one.
            unifiedNativeAdView.setClickConfirmingView(unifiedNativeAdView.callToActionView!!)
        }
        val vc = ad.mediaContent?.videoController
        if (vc?.hasVideoContent() == true) {
            vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {}
        }
    }

    /**
     * Starts one asynchronous load; the ad is rendered into parentView and events reach listener
     * only through the callbacks set up here.
     */
    fun initAdManager(
        activity: Activity,
        parentView: ViewGroup,
        adsID: String,
        layoutType: AdsLayoutType = AdsLayoutType.NORMAL_LAYOUT,
        listener: AdsEventListener? = null
    ) {
        // When ads may not be loaded, or the id is blank, failure is reported with a null error
        // and no request is made.
        if (!UtilsAds.checkHasLoadAds(activity)) {
            listener?.onAdFailedToLoad(screen, AdsName.AD_MANAGER.value, parentView, null)
            return
        }
        if (adsID.isBlank()) {
            LoggerAds.d("Native Ad Manager id native null")
            listener?.onAdFailedToLoad(screen, AdsName.AD_MANAGER.value, parentView, null)
            return
        }
        // Per-call locals, so separate calls do not share the ad or view they replace.
        var mNativeAd: NativeAd? = null
        var adView: NativeAdView? = null

        var builder = AdLoader.Builder(activity, adsID, )
        builder.forNativeAd { unifiedNativeAd ->
            mNativeAd?.destroy()
            LoggerAds.d("Native Ad Manager initAdManager")
            mNativeAd = unifiedNativeAd
            mCurrentNativeAd = unifiedNativeAd
            var inflater = LayoutInflater.from(activity);

            // NORMAL_LAYOUT selects the plain layout; any other layoutType selects the rounded
            // one.
            adView = if (layoutType == AdsLayoutType.NORMAL_LAYOUT) {
                inflater.inflate(R.layout.ad_mob_unified, null, false) as? NativeAdView
            } else {
                inflater.inflate(R.layout.ad_mob_unified_round, null, false) as? NativeAdView
            }
            adView?.let { adsView ->
                defaultUnifiedNativeAdView(unifiedNativeAd, adsView, adsID)
                // parentView must contain a FrameLayout with id native_ads; any earlier ad view in
                // it is removed before the new one is added.
                val frameLayout =
                    parentView.findViewById<FrameLayout>(R.id.native_ads)
                frameLayout.run {
                    removeAllViews()
                    addView(adView)
                }
            }
        }
        // Video ads start muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        var adLoaderBuilder = builder.withNativeAdOptions(adOptions)

        val adLoader = adLoaderBuilder.withAdListener(object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // The shimmer placeholder is optional; if parentView has none, only logging,
                // tracking and the listener run.
                val shimmer =
                    parentView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container) as? ShimmerFrameLayout

                shimmer?.stopShimmer()
                shimmer?.visibility = View.GONE
                LoggerAds.d("Native Ad Manager onAdLoaded")
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.NATIVE,
                    StatusAdsResult.LOADED,
                    AdsName.AD_MANAGER.value,
                    screen
                )
                listener?.onAdLoaded(screen, AdsName.AD_MANAGER.value, parentView)
            }

            // The failure path leaves the shimmer as it is and passes the SDK error on to the
            // listener.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.NATIVE,
                    StatusAdsResult.LOAD_FAIL,
                    AdsName.AD_MANAGER.value,
                    screen
                )
                LoggerAds.d("Native Ad Manager onAdFailedToLoad,${loadAdError.message} \n$loadAdError")
                listener?.onAdFailedToLoad(screen, AdsName.AD_MANAGER.value, parentView, loadAdError)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                listener?.onAdClosed(screen, AdsName.AD_MANAGER.value)
            }

            override fun onAdOpened() {
                super.onAdOpened()
                listener?.onAdOpened(screen, AdsName.AD_MANAGER.value)
            }

            override fun onAdClicked() {
                super.onAdClicked()
                listener?.onAdClicked(screen, AdsName.AD_MANAGER.value)
            }

            override fun onAdImpression() {
                super.onAdImpression()
                listener?.onAdImpression(screen, AdsName.AD_MANAGER.value)
            }
        }).build()

        // Sends a default AdManagerAdRequest with no extra targeting.
        adLoader.loadAd(AdManagerAdRequest.Builder().build())
    }

    /**
     * Shows an ad loaded earlier, without a new request, using the exit layout; function runs only
     * when nothing is shown because the ad is null or ads may not be loaded.
     */
    fun loadNativeAdsExit(
        activity: Activity,
        parentView: ViewGroup,
        adValue: NativeAd? = null,
        function: (() -> Unit)? = null
    ) {
        if (adValue == null) {
            function?.invoke()
            return
        }
        if (!UtilsAds.checkHasLoadAds(activity)) {
            function?.invoke()
            return
        }
        var inflater = LayoutInflater.from(activity);

        // If the inflated root is not a NativeAdView, nothing is shown and function is not invoked
        // either.
        var adView: NativeAdView? =
            inflater.inflate(R.layout.ad_mob_unified_exit, null, false) as? NativeAdView

        adView?.let { adsView ->

            defaultUnifiedNativeAdView(adValue, adsView, "")


            // As in initAdManager, parentView must hold the native_ads FrameLayout, whose contents
            // are replaced.
            val frameLayout =
                parentView.findViewById<FrameLayout>(R.id.native_ads)
            frameLayout.run {
                removeAllViews()
                addView(adView)
            }
            // The shimmer is stopped and hidden as soon as the view is added, since the ad is
            // already loaded.
            val shimmer =
                parentView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container) as? ShimmerFrameLayout

            shimmer?.stopShimmer()
            shimmer?.visibility = View.GONE
        }
    }
}
