/*
 * Loads AdMob native ads, fills their assets into NativeAdView layouts, and reports each paid
 * event to Adjust and TrackingManager. initAdMob loads an ad and puts it straight into the
 * caller's native_ads frame. The exit-app path is split in two: initAdMobExitApp loads into a view
 * and a loaded flag kept on ConfigAds.instance, and showNativeAdExit later attaches that shared
 * view to a container. showNativeAdExit only shows an ad after initAdMobExitApp has loaded one;
 * otherwise it calls the dismiss callback. Both loaders bind assets through
 * defaultUnifiedNativeAdView and turn AdListener events into AdsEventListener calls and tracking
 * events.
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
import com.meltato.sdk.common.sdk_ads.ConfigAds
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
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Only screen is kept on the instance; the cached exit ad lives on ConfigAds.instance, so every
 * NativeAM shares it.
 */
class NativeAM {
    /**
     * Screen label that initAdMob sends to TrackingManager.logEventAds on load and on failure;
     * initAdMobExitApp sends the literal "exit" instead.
     */
    var screen: String = ""
    /**
     * Binds one loaded ad to adView, whose layout must contain the adNative_* ids; any id the
     * layout lacks yields a null view, and the ?. calls below skip it.
     */
    private fun defaultUnifiedNativeAdView(
        unifiedNativeAd: NativeAd,
        adView: NativeAdView,
        adsId: String
    ) {
        // Runs on each paid event: micros are divided by 1,000,000, so 2,500 micros becomes 0.0025
        // in adValue.currencyCode, and the same amount goes to both trackers.
        unifiedNativeAd.setOnPaidEventListener { adValue ->
            val adjustRevenue = AdjustAdRevenue("admob_sdk")
            adjustRevenue.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)
            // The mediation adapter class name falls back to "unknown" when responseInfo or the
            // name is null.
            TrackingManager.trackingCustomPaidAd(adView.context,
                AdsPlatformName.AD_MOB,
                (adValue.valueMicros / 1000000.0),
                adValue.currencyCode,
                adsId,
                unifiedNativeAd.responseInfo?.mediationAdapterClassName ?: "unknown",
                AdsPlatformFormatName.NATIVE
            )
            // Adjust gets the revenue object built above, labelled with the "admob_sdk" source.
            Adjust.trackAdRevenue(adjustRevenue)
        }

        // Set the media view.
        adView.mediaView = adView.findViewById<MediaView>(R.id.adNative_media)

        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.adNative_headline)
        // Asset views must be registered before adView.nativeAd is assigned below, so that the SDK
        // knows which views belong to the ad.
        adView.bodyView = adView.findViewById(R.id.adNative_body)
        adView.callToActionView = adView.findViewById(R.id.adNative_call_to_action)
        adView.iconView = adView.findViewById(R.id.adNative_app_icon)
        adView.priceView = adView.findViewById(R.id.adNative_price)
        adView.starRatingView = adView.findViewById(R.id.adNative_stars)
        adView.storeView = adView.findViewById(R.id.adNative_store)
        adView.advertiserView = adView.findViewById(R.id.adNative_advertiser)

        // Each is check means a view of another type stays registered but gets no content.
        if (adView.headlineView is TextView) {
            (adView.headlineView as TextView).text = unifiedNativeAd.headline
        }

        // Missing assets are hidden instead of being displayed.
        if (unifiedNativeAd.body == null) {
            // INVISIBLE keeps the body's space so the layout does not shift, while the icon and
            // advertiser branches use GONE, which collapses the space.
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            if (adView.bodyView is TextView) {
                (adView.bodyView as TextView).text = unifiedNativeAd.body
            }
        }
        if (unifiedNativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            if (adView.callToActionView is TextView) {
                (adView.callToActionView as TextView).text = unifiedNativeAd.callToAction
            }
        }
        // With no icon the icon view is collapsed; with one, its drawable is set before the view
        // is made visible.
        if (unifiedNativeAd.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            if (adView.iconView is ImageView) {
                (adView.iconView as ImageView).setImageDrawable(unifiedNativeAd.icon?.drawable)
            }
            adView.iconView?.visibility = View.VISIBLE
        }
        if (unifiedNativeAd.price == null) {
            adView.priceView?.visibility = View.INVISIBLE
        } else {
            adView.priceView?.visibility = View.VISIBLE
            if (adView.priceView is TextView) {
                (adView.priceView as TextView).text = unifiedNativeAd.price
            }
        }
        if (unifiedNativeAd.store == null) {
            adView.storeView?.visibility = View.GONE
        } else {
            adView.storeView?.visibility = View.GONE
            if (adView.storeView is TextView) {
                (adView.storeView as TextView).text = unifiedNativeAd.store
            }
        }
        if (unifiedNativeAd.starRating == null) {
            adView.starRatingView?.visibility = View.INVISIBLE
        } else {
            // The 5f fallback only satisfies the nullable type, since the null rating case is
            // handled above.
            if (adView.starRatingView is RatingBar) {
                (adView.starRatingView as RatingBar).rating =
                    unifiedNativeAd.starRating?.toFloat() ?: 5f
            }
            adView.starRatingView?.visibility = View.VISIBLE
        }
        if (unifiedNativeAd.advertiser == null) {
            adView.advertiserView?.visibility = View.GONE
        } else {
            if (adView.advertiserView is TextView) {
                (adView.advertiserView as TextView).text = unifiedNativeAd.advertiser
            }
            adView.advertiserView?.visibility = View.GONE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.nativeAd = unifiedNativeAd

        // The call-to-action view is registered as the click-confirming view, but only if the
        // layout has one.
        adView.callToActionView?.let {
            adView.setClickConfirmingView(it)
        }

        // mediaContent may be null, and then vc is null and the video branch is skipped.
        val vc = unifiedNativeAd.mediaContent?.videoController

        if (vc != null && vc.hasVideoContent()) {

            // Pass a VideoLifecycleCallbacks object to the VideoController.
            vc.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {})
        }
    }

    /**
     * Loads the exit-app ad; the result is read later by showNativeAdExit through
     * ConfigAds.instance.mAdMobViewExitApp and mAdViewExitAppLoaded.
     */
    fun initAdMobExitApp(
        activity: Activity,
        adsID: String,
        listener: AdsEventListener? = null
    ) {
        // The flag is cleared before any early return, so showNativeAdExit falls back to its
        // callback during a reload even though the old view is still stored.
        ConfigAds.instance.mAdViewExitAppLoaded = false
        // If checkHasLoadAds returns false, the method returns without notifying the listener.
        if (!UtilsAds.checkHasLoadAds(activity)) {
            return
        }

        if (adsID.isNotBlank()) {
            // mNativeAd is local to this call, so destroy() only reaches an ad delivered earlier
            // by this same loader.
            var mNativeAd: NativeAd? = null
            val adLoader =
                AdLoader.Builder(activity, adsID).forNativeAd { unifiedNativeAd ->
                    mNativeAd?.destroy()
                    LoggerAds.d("Native Ads mod, initAdMobExitApp")
                    mNativeAd = unifiedNativeAd
                    // Inflated with no parent, so the view is free to be attached later by
                    // showNativeAdExit.
                    ConfigAds.instance.mAdMobViewExitApp =
                        activity.layoutInflater.inflate(
                            R.layout.ad_mob_unified_exit,
                            null
                        ) as NativeAdView
                    val adView: NativeAdView? = ConfigAds.instance.mAdMobViewExitApp
                    if (adView != null) {
                        defaultUnifiedNativeAdView(unifiedNativeAd, adView, adsID)
                    }

                }

            // Video ads start muted.
            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()

            val adOptions = NativeAdOptions.Builder()
                .setAdChoicesPlacement(1)
                .setRequestMultipleImages(true)
                .setVideoOptions(videoOptions).build()

            // Options must be set on the builder before build() at the end of the method.
            adLoader.withNativeAdOptions(adOptions)

            // Every callback reports "exit" as the placement together with the AdMob name.
            var adListener = object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    listener?.onAdClicked("exit", AdsName.AD_MOB.value)
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    listener?.onAdClosed("exit", AdsName.AD_MOB.value)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    LoggerAds.d("Native Ads mod onAdFailedToLoad," + loadAdError.message + " \n" + loadAdError)
                    // No container view exists yet on this path, so the listener gets null for it.
                    listener?.onAdFailedToLoad("exit", AdsName.AD_MOB.value, null, loadAdError)

                    //log event ads
                    TrackingManager.logEventAds(
                        activity,
                        ActionAdsName.NATIVE,
                        StatusAdsResult.LOAD_FAIL,
                        AdsName.AD_MOB.value,
                        "exit"
                    )
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    listener?.onAdImpression("exit", AdsName.AD_MOB.value)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // Together with a non-null stored view, this flag is what lets
                    // showNativeAdExit display the ad.
                    ConfigAds.instance.mAdViewExitAppLoaded = true
                    LoggerAds.d("Native Ads mod onAdLoaded")
                    //log event ads
                    TrackingManager.logEventAds(
                        activity,
                        ActionAdsName.NATIVE,
                        StatusAdsResult.LOADED,
                        AdsName.AD_MOB.value,
                        "exit"
                    )
                    listener?.onAdLoaded("exit", AdsName.AD_MOB.value, null)
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                    listener?.onAdOpened("exit", AdsName.AD_MOB.value)
                }
            }


            // Loading is asynchronous; the method returns before any of the callbacks above run.
            adLoader.withAdListener(adListener).build().loadAd(AdRequest.Builder().build())
            return
        } else {
            LoggerAds.d("Native Ads mod id native null")
            // With a blank id the listener gets a failure with a null error, and no tracking event
            // is logged.
            listener?.onAdFailedToLoad("exit", AdsName.AD_MOB.value, null, null)
        }
    }

    /**
     * Expects parentView to contain a FrameLayout with id native_ads and, optionally, a
     * ShimmerFrameLayout placeholder.
     */
    fun showNativeAdExit(
        parentView: ViewGroup,
        callbackAdsDismissed: (() -> Unit)?
    ) {
        // Both conditions are needed; before a load finishes, or after one fails, the dismiss
        // callback runs at once instead.
        if (ConfigAds.instance.mAdViewExitAppLoaded && ConfigAds.instance.mAdMobViewExitApp != null) {
            // The shimmer is optional, so the ?. skips it when the layout has none.
            parentView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)?.apply {
                stopShimmer()
                visibility = View.GONE
            }
            parentView.findViewById<FrameLayout>(R.id.native_ads).apply {
                removeAllViews()
                (ConfigAds.instance.mAdMobViewExitApp!!.parent as? ViewGroup)?.removeView(ConfigAds.instance.mAdMobViewExitApp)
                addView(ConfigAds.instance.mAdMobViewExitApp!!)
            }
        } else {
            callbackAdsDismissed?.invoke()
        }
    }

    /**
     * Loads a native ad and inserts it into parentView's native_ads frame as soon as it arrives,
     * with no caching.
     */
    fun initAdMob(
        activity: Activity,
        parentView: ViewGroup,
        adsID: String,
        layoutType: AdsLayoutType = AdsLayoutType.NORMAL_LAYOUT,
        listener: AdsEventListener? = null
    ) {
        if (!UtilsAds.checkHasLoadAds(activity)) {
            return
        }

        if (adsID.isNotBlank()) {
            var mNativeAd: NativeAd? = null
            val adLoader =
                AdLoader.Builder(activity, adsID).forNativeAd { unifiedNativeAd ->
                    mNativeAd?.destroy()
                    LoggerAds.d("Native Ads mod initAdMob")
                    mNativeAd = unifiedNativeAd
                    // NORMAL_LAYOUT selects ad_mob_unified; any other layoutType selects
                    // ad_mob_unified_round.
                    val mAdMobView: (NativeAdView)? = if (layoutType == AdsLayoutType.NORMAL_LAYOUT) {
                        LayoutInflater.from(activity).inflate(R.layout.ad_mob_unified, null, false) as? (NativeAdView)
                    } else {
                        LayoutInflater.from(activity).inflate(R.layout.ad_mob_unified_round, null, false) as? (NativeAdView)
                    }
                    // The as? cast yields null if the layout root is not a NativeAdView, and then
                    // the ad is not inserted, although onAdLoaded still fires.
                    if (mAdMobView != null) {
                        defaultUnifiedNativeAdView(unifiedNativeAd, mAdMobView, adsID)
                        parentView.findViewById<FrameLayout>(R.id.native_ads).apply {
                            // Any earlier content of the frame, such as a previous ad, is
                            // replaced.
                            removeAllViews()
                            addView(mAdMobView)
                        }
                    }

                }

            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()

            // Unlike the exit-ad request, no AdChoices placement or multiple-image option is set
            // here.
            val adOptions = NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build()

            adLoader.withNativeAdOptions(adOptions)

            var adListener = object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    listener?.onAdClicked("exit", AdsName.AD_MOB.value)
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    listener?.onAdClosed("exit", AdsName.AD_MOB.value)
                }

                // Tracking uses the screen field, while the listener still receives "exit" along
                // with parentView.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    //log event ads
                    TrackingManager.logEventAds(
                        activity,
                        ActionAdsName.NATIVE,
                        StatusAdsResult.LOAD_FAIL,
                        AdsName.AD_MOB.value,
                        screen
                    )
                    LoggerAds.d("Native Ads mod onAdFailedToLoad," + loadAdError.message + " \n" + loadAdError)
                    listener?.onAdFailedToLoad("exit", AdsName.AD_MOB.value, parentView, loadAdError)
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    listener?.onAdImpression("exit", AdsName.AD_MOB.value)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // The placeholder shimmer is stopped only on a successful load;
                    // onAdFailedToLoad leaves it as it is.
                    parentView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)?.apply {
                        stopShimmer()
                        visibility = View.GONE
                    }
                    LoggerAds.d("Native Ads mod onAdLoaded")
                    //log event ads
                    TrackingManager.logEventAds(
                        activity,
                        ActionAdsName.NATIVE,
                        StatusAdsResult.LOADED,
                        AdsName.AD_MOB.value,
                        screen
                    )
                    listener?.onAdLoaded("exit", AdsName.AD_MOB.value, parentView)
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                    listener?.onAdOpened("exit", AdsName.AD_MOB.value)
                }
            }


            // The request is sent asynchronously; binding happens later in the forNativeAd block.
            adLoader.withAdListener(adListener).build().loadAd(AdRequest.Builder().build())
            return
        } else {
            LoggerAds.d("Native Ads mod id native null")
            // With a blank id the listener is told of a failure with a null error, and no tracking
            // event is sent.
            listener?.onAdFailedToLoad("exit", AdsName.AD_MOB.value, parentView, null)
        }
    }
}
