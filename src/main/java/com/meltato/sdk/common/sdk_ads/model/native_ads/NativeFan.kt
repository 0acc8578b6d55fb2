/*
 * Loads Facebook Audience Network native ads and binds them into inflated ad layouts inside a
 * given view, dialog or activity. Two loaders share an exit-ad slot on ConfigAds.instance:
 * initNativeFanForExit and loadNativeFanFragment store the ad in mFanNativeAdExit and raise
 * mAdFanViewExitAppLoaded on success, and showNativeAdExit later reads both to render the cached
 * ad. loadNativeFan keeps its ad local and renders it into a dialog or the activity as soon as it
 * loads. Each listener reports load, failure, click and impression through TrackingManager, tagged
 * with "exit" or the screen field, and the two non-exit loaders also forward those events to the
 * optional AdsEventListener. Rendering goes through inflateAdFragment or inflateAd, which unbind
 * the ad's earlier views, fill the text fields and register title and call-to-action as clickable.
 */
package com.meltato.sdk.common.sdk_ads.model.native_ads

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.meltato.sdk.common.sdk_ads.ConfigAds
import com.meltato.sdk.common.sdk_ads.listener.AdsEventListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * The exit ad is kept in ConfigAds.instance rather than in this class, so every NativeFan instance
 * reads and replaces the same exit slot.
 */
class NativeFan {
    var mCurrentNativeAd: NativeAd? = null
    /**
     * Tag passed to tracking and listener callbacks; the listeners read it when each callback
     * fires, not when the load starts, so a change made while a load is pending shows up in that
     * load's events.
     */
    var screen = ""

    /**
     * Returns before the ad is ready; completion arrives later through the listener, which sets
     * the shared flag or clears the shared slot.
     */
    fun initNativeFanForExit(
        activity: Activity,
        idAds: String,
        listener: AdsEventListener? = null,
    ) {
        val id = idAds
        // Lowering the flag first makes showNativeAdExit take its fail path until onAdLoaded runs
        // for the new ad.
        ConfigAds.instance.mAdFanViewExitAppLoaded = false
        // The previous exit ad is destroyed before its reference is overwritten, since nothing
        // else holds it after this line.
        ConfigAds.instance.mFanNativeAdExit?.destroy()
        ConfigAds.instance.mFanNativeAdExit = NativeAd(activity, id)

        val nativeAdListener: NativeAdListener = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {
                LoggerAds.d("Native ad Fan finished downloading all assets.")
            }

            override fun onError(ad: Ad, adError: AdError) {
                // Clearing the slot on error means showNativeAdExit fails on its first check,
                // whatever the flag holds.
                ConfigAds.instance.mFanNativeAdExit = null
                LoggerAds.e("Native ad Fan failed to load: ${adError.errorMessage}")
                TrackingManager.logEventAds(activity, ActionAdsName.NATIVE, StatusAdsResult.LOAD_FAIL, AdsName.AD_FAN.value, "exit")
            }

            override fun onAdLoaded(ad: Ad) {
                LoggerAds.d("Native ad  Fan is loaded and ready to be displayed!")
                // showNativeAdExit needs both this flag and a non-null slot, so a load only counts
                // once this callback has run.
                ConfigAds.instance.mAdFanViewExitAppLoaded = true
                TrackingManager.logEventAds(activity, ActionAdsName.NATIVE, StatusAdsResult.LOADED, AdsName.AD_FAN.value, "exit")
            }

            override fun onAdClicked(ad: Ad) {
                LoggerAds.d("Native ad Fan clicked!")
                TrackingManager.logEventAds(activity, ActionAdsName.NATIVE, StatusAdsResult.CLICKED, AdsName.AD_FAN.value, "exit")
            }

            override fun onLoggingImpression(ad: Ad) {
                LoggerAds.d("Native ad Fan impression logged!")
                TrackingManager.logEventAds(activity, ActionAdsName.NATIVE, StatusAdsResult.IMPRESSION, AdsName.AD_FAN.value, "exit")
            }
        }

        // Loads the ad through the shared field; the listener is attached via the load config
        // builder.
        ConfigAds.instance.mFanNativeAdExit?.loadAd(
            ConfigAds.instance.mFanNativeAdExit?.buildLoadAdConfig()?.withAdListener(nativeAdListener)?.build()
        )
    }

    /**
     * Renders the cached exit ad with EXIT_LAYOUT; for example, with the slot set and the flag
     * still false because a reload is pending, onShowAdFail runs and nothing is drawn.
     */
    fun showNativeAdExit(
        view: View?,
        activity: Activity,
        onShowAdFail: (() -> Unit)?,
    ) {
        if (ConfigAds.instance.mFanNativeAdExit == null || ConfigAds.instance.mAdFanViewExitAppLoaded.not()) {
            if (onShowAdFail != null) {
                onShowAdFail()
            }
            return
        }

        // With a ready ad but a null view, the call does nothing and onShowAdFail is not invoked.
        view?.let {
            inflateAdFragment(ConfigAds.instance.mFanNativeAdExit, activity, view, AdsLayoutType.EXIT_LAYOUT)
        }
    }

    /**
     * The ad is a local here and never stored in ConfigAds, so it can only be shown by this load's
     * own onAdLoaded; a non-null dialog selects it as the render target, otherwise the activity is
     * used.
     */
    fun loadNativeFan(
        activity: Activity,
        dialog: Dialog?,
        idAds: String,
        listener: AdsEventListener? = null,
    ) {
        val nativeAd = NativeAd(activity, idAds)

        val nativeAdListener: NativeAdListener = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {
                LoggerAds.e("Native ad Fan finished downloading all assets.")
            }

            override fun onError(ad: Ad, adError: AdError) {
                LoggerAds.e("Native ad Fan failed to load: ${adError.errorMessage}\n $adError")
                // The container is always looked up in the activity, even when a dialog was given.
                val nativeAdsContainer = activity.findViewById<FrameLayout>(com.meltato.sdk.common.sdk_ads.R.id.native_ads)
                listener?.onAdFailedToLoad(
                    screen, AdsName.AD_MANAGER.value,
                    nativeAdsContainer, null
                )
                TrackingManager.logEventAds(activity, ActionAdsName.NATIVE, StatusAdsResult.LOAD_FAIL, AdsName.AD_FAN.value, screen)
            }

            override fun onAdLoaded(ad: Ad) {
                LoggerAds.d("Native ad Fan is loaded and ready to be displayed!")
                // The listener is told about the load before the identity check below, so it fires
                // even when the check fails.
                listener?.onAdLoaded(screen, AdsName.AD_FAN.value, null)
                // Rendering and the LOADED event happen only when the callback refers to the ad
                // created in this call.
                if (nativeAd == ad) {
                    inflateAd(nativeAd, activity, dialog)
                    TrackingManager.logEventAds(activity, ActionAdsName.NATIVE, StatusAdsResult.LOADED, AdsName.AD_FAN.value, screen)
                }
            }

            override fun onAdClicked(ad: Ad) {
                LoggerAds.d("Native ad Fan clicked!")
                TrackingManager.logEventAds(activity, ActionAdsName.NATIVE, StatusAdsResult.CLICKED, AdsName.AD_FAN.value, screen)
                listener?.onAdClicked(screen, AdsName.AD_FAN.value)
            }

            override fun onLoggingImpression(ad: Ad) {
                LoggerAds.d("Native ad Fan impression logged!")
                TrackingManager.logEventAds(activity, ActionAdsName.NATIVE, StatusAdsResult.IMPRESSION, AdsName.AD_FAN.value, screen)
                listener?.onAdImpression(screen, AdsName.AD_FAN.value)
            }
        }

        // The listener closes over nativeAd, which is how onAdLoaded can compare against it.
        nativeAd.loadAd(
            nativeAd.buildLoadAdConfig()?.withAdListener(nativeAdListener)?.build()
        )
    }

    /**
     * Works like initNativeFanForExit, but the new ad is kept local until it loads and only then
     * published to the exit slot, and it is rendered into view at once using layoutType.
     */
    fun loadNativeFanFragment(
        view: View,
        activity: Activity,
        idAds: String,
        listener: AdsEventListener? = null,
        layoutType: AdsLayoutType,
    ) {
        val id = idAds
        // After these two lines the slot still points at the destroyed ad until onAdLoaded
        // replaces it; the lowered flag keeps showNativeAdExit from using it meanwhile.
        ConfigAds.instance.mAdFanViewExitAppLoaded = false
        ConfigAds.instance.mFanNativeAdExit?.destroy()
        val nativeAd = NativeAd(activity, id)

        val nativeAdListener: NativeAdListener = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {
                LoggerAds.e("Native ad Fan finished downloading all assets.")
            }

            override fun onError(ad: Ad, adError: AdError) {
                TrackingManager.logEventAds(activity, ActionAdsName.NATIVE, StatusAdsResult.LOAD_FAIL, AdsName.AD_FAN.value, screen)
                LoggerAds.e("Native ad Fan failed to load: ${adError.errorMessage}")
                val nativeAdsContainer = activity.findViewById<FrameLayout>(com.meltato.sdk.common.sdk_ads.R.id.native_ads)
                listener?.onAdFailedToLoad(
                    screen, AdsName.AD_MANAGER.value,
                    nativeAdsContainer, null
                )
            }

            override fun onAdLoaded(ad: Ad) {
                LoggerAds.d("Native ad Fan is loaded and ready to be displayed!")
                listener?.onAdLoaded(screen, AdsName.AD_FAN.value, null)
                // Unlike loadNativeFan, LOADED is tracked before the identity check, so it is
                // logged for any ad this listener reports.
                TrackingManager.logEventAds(activity, ActionAdsName.NATIVE, StatusAdsResult.LOADED, AdsName.AD_FAN.value, screen)

                if (nativeAd != ad) {
                    return
                }
                var shimmerViewContainer: ShimmerFrameLayout? = null

                // Publishing the ad and raising the flag lets a later showNativeAdExit re-render
                // this same ad without another load.
                ConfigAds.instance.mAdFanViewExitAppLoaded = true
                ConfigAds.instance.mFanNativeAdExit = nativeAd
                shimmerViewContainer = view.findViewById(com.meltato.sdk.common.sdk_ads.R.id.shimmer_view_container)
                shimmerViewContainer?.stopShimmer()
                shimmerViewContainer?.visibility = View.GONE
                inflateAdFragment(nativeAd, activity, view, layoutType)
            }

            override fun onAdClicked(ad: Ad) {
                LoggerAds.d("Native ad Fan clicked!")
                TrackingManager.logEventAds(activity, ActionAdsName.NATIVE, StatusAdsResult.CLICKED, AdsName.AD_FAN.value, screen)
                listener?.onAdClicked(screen, AdsName.AD_FAN.value)
            }

            override fun onLoggingImpression(ad: Ad) {
                LoggerAds.d("Native ad Fan impression logged!")
                TrackingManager.logEventAds(activity, ActionAdsName.NATIVE, StatusAdsResult.IMPRESSION, AdsName.AD_FAN.value, screen)
                listener?.onAdImpression(screen, AdsName.AD_FAN.value)
            }
        }

        nativeAd.loadAd(
            nativeAd.buildLoadAdConfig()?.withAdListener(nativeAdListener)?.build()
        )
    }

    /**
     * Text views and containers are accessed null-safely, so a host view lacking them is
     * tolerated, but icon and media are assigned to non-null MediaView values.
     */
    private fun inflateAdFragment(
        ad: NativeAd?,
        activity: Activity,
        view: View,
        type: AdsLayoutType,
    ) {
        // Drops the ad's earlier view binding first, because showNativeAdExit can render an ad
        // that was already bound here before.
        ad?.unregisterView()

        val shimmerViewContainer = view.findViewById<ShimmerFrameLayout>(com.meltato.sdk.common.sdk_ads.R.id.shimmer_view_container)
        shimmerViewContainer?.stopShimmer()
        shimmerViewContainer?.visibility = View.GONE

        val nativeAdLayout = view.findViewById<NativeAdLayout>(com.meltato.sdk.common.sdk_ads.R.id.native_ad_container)
        var layoutId = com.meltato.sdk.common.sdk_ads.R.layout.native_ad_layout
        // Picks the layout from type: NORMAL_LAYOUT gives native_ad_layout, ROUND_ALL_LAYOUT gives
        // native_ad_layout_round, and every other value, EXIT_LAYOUT included, gives
        // native_ad_layout_exit.
        when (type) {
            AdsLayoutType.NORMAL_LAYOUT -> {
                layoutId = com.meltato.sdk.common.sdk_ads.R.layout.native_ad_layout
            }
            AdsLayoutType.ROUND_ALL_LAYOUT -> {
                layoutId = com.meltato.sdk.common.sdk_ads.R.layout.native_ad_layout_round
            }
            else -> {
                layoutId = com.meltato.sdk.common.sdk_ads.R.layout.native_ad_layout_exit
            }
        }
        val inflater = LayoutInflater.from(activity)
        // Inflated without attaching so the container can be cleared before the new view is added.
        val adView = inflater.inflate(layoutId, nativeAdLayout, false) as ViewGroup

        // Clearing first keeps repeated renders into the same view from stacking ad views.
        nativeAdLayout?.removeAllViews()
        nativeAdLayout?.addView(adView)

        // The ad choices container is looked up in the host view, not in the freshly inflated
        // adView.
        val adOptionsView = view.findViewById<ViewGroup>(com.meltato.sdk.common.sdk_ads.R.id.ad_choices_container)
        val adChoicesView = AdOptionsView(activity, ad, nativeAdLayout)
        adOptionsView?.removeAllViews()
        adOptionsView?.addView(adChoicesView, 0)

        val nativeAdIcon: MediaView = adView.findViewById(com.meltato.sdk.common.sdk_ads.R.id.native_ad_icon)
        val nativeAdTitle = adView.findViewById<TextView>(com.meltato.sdk.common.sdk_ads.R.id.native_ad_title)
        val nativeAdMedia: MediaView = adView.findViewById(com.meltato.sdk.common.sdk_ads.R.id.native_ad_media)
        val nativeAdSocialContext = adView.findViewById<TextView>(com.meltato.sdk.common.sdk_ads.R.id.native_ad_social_context)
        val nativeAdBody = adView.findViewById<TextView>(com.meltato.sdk.common.sdk_ads.R.id.native_ad_body)
        val sponsoredLabel = adView.findViewById<TextView>(com.meltato.sdk.common.sdk_ads.R.id.native_ad_sponsored_label)
        val nativeAdCallToAction = adView.findViewById<Button>(com.meltato.sdk.common.sdk_ads.R.id.native_ad_call_to_action)

        nativeAdTitle?.text = ad?.advertiserName
        nativeAdBody?.text = ad?.adBodyText
        nativeAdSocialContext?.text = ad?.adSocialContext
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction?.visibility = if (ad != null && ad.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction?.text = ad?.adCallToAction
        sponsoredLabel?.text = ad?.sponsoredTranslation

        // Only title and call-to-action go in the clickable list; media and icon are passed
        // separately to registerViewForInteraction.
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)

        ad?.registerViewForInteraction(
            adView, nativeAdMedia, nativeAdIcon, clickableViews
        )
    }

    /**
     * Both branches do the same work and differ only in whether views are looked up in the dialog
     * or the activity; the layout is always native_ad_layout, and lookups use non-null access.
     */
    private fun inflateAd(
        ad: NativeAd?,
        activity: Activity,
        dialog: Dialog?,
    ) {
        if (dialog != null) {
            ad?.unregisterView()

            val nativeAdLayout = dialog.findViewById<NativeAdLayout>(com.meltato.sdk.common.sdk_ads.R.id.native_ad_container)
            val inflater = LayoutInflater.from(activity)
            val adView = inflater.inflate(com.meltato.sdk.common.sdk_ads.R.layout.native_ad_layout, nativeAdLayout, false) as ViewGroup

            // The container is not cleared here, so each call appends another ad view to whatever
            // it already holds.
            nativeAdLayout.addView(adView)

            val adOptionsView = dialog.findViewById<ViewGroup>(com.meltato.sdk.common.sdk_ads.R.id.ad_choices_container)
            val adChoicesView = AdOptionsView(activity, ad, nativeAdLayout)
            adOptionsView.removeAllViews()
            adOptionsView.addView(adChoicesView, 0)

            val nativeAdIcon: MediaView = adView.findViewById(com.meltato.sdk.common.sdk_ads.R.id.native_ad_icon)
            val nativeAdTitle = adView.findViewById<TextView>(com.meltato.sdk.common.sdk_ads.R.id.native_ad_title)
            val nativeAdMedia: MediaView = adView.findViewById(com.meltato.sdk.common.sdk_ads.R.id.native_ad_media)
            val nativeAdSocialContext = adView.findViewById<TextView>(com.meltato.sdk.common.sdk_ads.R.id.native_ad_social_context)
            val nativeAdBody = adView.findViewById<TextView>(com.meltato.sdk.common.sdk_ads.R.id.native_ad_body)
            val sponsoredLabel = adView.findViewById<TextView>(com.meltato.sdk.common.sdk_ads.R.id.native_ad_sponsored_label)
            val nativeAdCallToAction = adView.findViewById<Button>(com.meltato.sdk.common.sdk_ads.R.id.native_ad_call_to_action)

            nativeAdTitle.text = ad?.advertiserName
            nativeAdBody.text = ad?.adBodyText
            nativeAdSocialContext.text = ad?.adSocialContext
            nativeAdCallToAction.visibility = if (ad != null && ad.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = ad?.adCallToAction
            sponsoredLabel.text = ad?.sponsoredTranslation

            val clickableViews: MutableList<View> = ArrayList()
            clickableViews.add(nativeAdTitle)
            clickableViews.add(nativeAdCallToAction)

            ad?.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews
            )
        } else {
            ad?.unregisterView()

            // With no dialog, the container and ad choices views must exist in the activity's own
            // layout.
            val nativeAdLayout = activity.findViewById<NativeAdLayout>(com.meltato.sdk.common.sdk_ads.R.id.native_ad_container)
            val inflater = LayoutInflater.from(activity)
            val adView = inflater.inflate(com.meltato.sdk.common.sdk_ads.R.layout.native_ad_layout, nativeAdLayout, false) as ViewGroup

            nativeAdLayout.addView(adView)

            val adOptionsView = activity.findViewById<ViewGroup>(com.meltato.sdk.common.sdk_ads.R.id.ad_choices_container)
            val adChoicesView = AdOptionsView(activity, ad, nativeAdLayout)
            adOptionsView.removeAllViews()
            adOptionsView.addView(adChoicesView, 0)

            val nativeAdIcon: MediaView = adView.findViewById(com.meltato.sdk.common.sdk_ads.R.id.native_ad_icon)
            val nativeAdTitle = adView.findViewById<TextView>(com.meltato.sdk.common.sdk_ads.R.id.native_ad_title)
            val nativeAdMedia: MediaView = adView.findViewById(com.meltato.sdk.common.sdk_ads.R.id.native_ad_media)
            val nativeAdSocialContext = adView.findViewById<TextView>(com.meltato.sdk.common.sdk_ads.R.id.native_ad_social_context)
            val nativeAdBody = adView.findViewById<TextView>(com.meltato.sdk.common.sdk_ads.R.id.native_ad_body)
            val sponsoredLabel = adView.findViewById<TextView>(com.meltato.sdk.common.sdk_ads.R.id.native_ad_sponsored_label)
            val nativeAdCallToAction = adView.findViewById<Button>(com.meltato.sdk.common.sdk_ads.R.id.native_ad_call_to_action)

            nativeAdTitle.text = ad?.advertiserName
            nativeAdBody.text = ad?.adBodyText
            nativeAdSocialContext.text = ad?.adSocialContext
            nativeAdCallToAction.visibility = if (ad != null && ad.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = ad?.adCallToAction
            sponsoredLabel.text = ad?.sponsoredTranslation

            val clickableViews: MutableList<View> = ArrayList()
            clickableViews.add(nativeAdTitle)
            clickableViews.add(nativeAdCallToAction)

            ad?.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews
            )
        }
    }
}
