/*
 * Loads a Facebook Audience Network native banner ad into a container supplied by the caller and
 * reports each stage of its lifecycle. loadNativeFan creates a new NativeBannerAd, stores it in
 * the shared nativeBannerAd field and attaches a listener. When the SDK reports a load, the
 * listener calls inflateAd, which replaces the container's children with the native_banner_fb
 * layout, fills it from the ad's fields and registers its clickable views. Every callback except
 * onMediaDownloaded logs a tracking event and forwards to the optional AdsEventListener.
 */
package com.meltato.sdk.common.sdk_ads.model.native_ads

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.meltato.sdk.common.sdk_ads.R
import com.meltato.sdk.common.sdk_ads.listener.AdsEventListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd

class NBannerFan {

    /**
     * Holds the most recent ad, and each call to loadNativeFan overwrites it. inflateAd reads its
     * text from this field and registers views through it.
     */
    var nativeBannerAd: NativeBannerAd? = null

    fun loadNativeFan(
        activity: Activity,
        relativeLayout: ViewGroup,
        idAds: String,
        screen: String,
        listener: AdsEventListener? = null
    ) {
        // The field is replaced before loading starts, so the equality check in onAdLoaded rejects
        // a late callback from an earlier ad that was still loading.
        nativeBannerAd = NativeBannerAd(activity, idAds)

        val adListener = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {
                LoggerAds.d("Native_FB_onMediaDownloaded")
            }

            // On failure nothing is removed from the container or inflated into it. The container
            // is passed back to the listener with a null last argument.
            override fun onError(ad: Ad, adError: AdError) {
                val errorMessage = "Native_FB_onError" + adError.errorMessage + " " + ad.placementId
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.NATIVE_BANNER,
                    StatusAdsResult.LOAD_FAIL,
                    AdsName.AD_FAN.value,
                    screen
                )
                listener?.onAdFailedToLoad(screen, AdsName.AD_FAN.value, relativeLayout, null)
            }

            override fun onAdClicked(ad: Ad) {
                LoggerAds.d("Native_FB_onAdClicked")
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.NATIVE_BANNER,
                    StatusAdsResult.CLICKED,
                    AdsName.AD_FAN.value,
                    screen
                )
                listener?.onAdClicked(screen, AdsName.AD_FAN.value)
            }

            override fun onAdLoaded(ad: Ad) {
                // Only inflate when the loaded ad is the current one
                if (nativeBannerAd == ad) {
                    inflateAd(nativeBannerAd, activity, relativeLayout)
                }
                // Tracking and the listener's onAdLoaded run even when the loaded ad was stale and
                // nothing was inflated.
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.NATIVE_BANNER,
                    StatusAdsResult.LOADED,
                    AdsName.AD_FAN.value,
                    screen
                )
                listener?.onAdLoaded(screen, AdsName.AD_FAN.value, relativeLayout)
                LoggerAds.d("Native_FB_onAdLoaded")
            }

            override fun onLoggingImpression(ad: Ad) {
                LoggerAds.d("onLoggingImpression")
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.NATIVE_BANNER,
                    StatusAdsResult.IMPRESSION,
                    AdsName.AD_FAN.value,
                    screen
                )
                listener?.onAdImpression(screen, AdsName.AD_FAN.value)
            }
        }

        // The listener reaches the SDK only through this config. loadAd then starts the request,
        // and its outcome comes back through adListener.
        val loadAdConfig = nativeBannerAd?.buildLoadAdConfig()?.withAdListener(adListener)?.build()
        nativeBannerAd?.loadAd(loadAdConfig)
    }

    /**
     * The parameter is used only for AdOptionsView, and the other reads go through
     * this.nativeBannerAd. When onAdLoaded calls this method, its equality check makes both the
     * same object.
     */
    private fun inflateAd(nativeBannerAd: NativeBannerAd?, activity: Activity, group: ViewGroup) {
        // Unregister last ad
        this.nativeBannerAd?.unregisterView()

        // This NativeAdLayout is the parent for inflation and is passed to AdOptionsView, but it
        // is never added to the group.
        val adView: NativeAdLayout = NativeAdLayout(activity)
        val inflater: LayoutInflater = LayoutInflater.from(activity)
        // Inflate the Ad view and add it into the ad container.
        val adView1 = inflater.inflate(R.layout.native_banner_fb, adView, false)
        // Clearing the group first leaves the inflated layout as its only child, so the
        // findViewById lookups below resolve inside that layout.
        group.removeAllViews()
        group.addView(
            adView1
        )

        // Add the AdChoices icon
        val adChoicesContainer: RelativeLayout = group.findViewById(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(activity, nativeBannerAd, adView)
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val nativeAdTitle = group.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdSocialContext = group.findViewById<TextView>(R.id.native_ad_social_context)
        val sponsoredLabel = group.findViewById<TextView>(R.id.native_ad_sponsored_label)
        // The cast throws if native_icon_view in the layout is not a MediaView.
        val nativeAdIconView = group.findViewById<View>(R.id.native_icon_view) as MediaView
        val nativeAdCallToAction = group.findViewById<Button>(R.id.native_ad_call_to_action)

        // Set the Text.
        nativeAdCallToAction.text = this.nativeBannerAd?.adCallToAction
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.visibility =
            if (this.nativeBannerAd?.hasCallToAction() == true) View.VISIBLE else View.INVISIBLE
        nativeAdTitle.text = this.nativeBannerAd?.advertiserName
        nativeAdSocialContext.text = this.nativeBannerAd?.adSocialContext
        sponsoredLabel.text = this.nativeBannerAd?.sponsoredTranslation

        // Only the title and the button are registered as clickable. The icon is passed separately
        // as the media view, and the whole group is passed as the ad view.
        val allClickableViews: MutableList<View> = ArrayList()
        allClickableViews.add(nativeAdTitle)
        allClickableViews.add(nativeAdCallToAction)

        this.nativeBannerAd?.registerViewForInteraction(
            group,
            nativeAdIconView,
            allClickableViews
        )
    }
}
