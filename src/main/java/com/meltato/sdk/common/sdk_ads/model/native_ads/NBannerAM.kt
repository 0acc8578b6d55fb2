/*
 * Builds an AdLoader for one native ad unit. Each arriving ad destroys and replaces the previous
 * one, is bound into a layout chosen by layoutType, and is placed in parentView's native_ads
 * frame. The ad listener hides the shimmer placeholder on load and forwards load, failure, click
 * and impression events with the screen and network name. Subclasses change only adsName and
 * loadAd.
 */
package com.meltato.sdk.common.sdk_ads.model.native_ads

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.meltato.sdk.common.sdk_ads.R
import com.meltato.sdk.common.sdk_ads.listener.AdsEventListener
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * A native ad shown as a banner, from AdMob: the loaded ad fills the native_ads container of
 * parentView, and stays in mCurrentNativeAd.
 */
open class NBannerAM {
    /**
     * Destroyed and replaced whenever a new ad arrives, so this object keeps at most one ad alive.
     */
    var mCurrentNativeAd: NativeAd? = null

    fun loadNativeAdmob(
        activity: Activity,
        parentView: ViewGroup,
        adsID: String,
        screen: String,
        listener: AdsEventListener?,
        layoutType: AdsLayoutType = AdsLayoutType.NORMAL_LAYOUT
    ) {
        // Returns with no listener callback when UtilsAds refuses loading, unlike the blank-id
        // case, which reports a failure.
        if (!UtilsAds.checkHasLoadAds(activity)) return
        if (adsID.isBlank()) {
            // A blank id fails at once with a null error and sends no request.
            listener?.onAdFailedToLoad(screen, adsName(), parentView, null)
            return
        }
        val loader = AdLoader.Builder(activity, adsID).forNativeAd { nativeAd ->
            mCurrentNativeAd?.destroy()
            mCurrentNativeAd = nativeAd
            val layout = if (layoutType == AdsLayoutType.NORMAL_LAYOUT) R.layout.ad_mob_unified else R.layout.ad_mob_unified_round
            // Inflated without a parent and added to the frame later; if the root is not a
            // NativeAdView, the ad is kept but nothing is shown.
            val adView = LayoutInflater.from(activity).inflate(layout, null, false) as? NativeAdView
                ?: return@forNativeAd
            bindNativeAd(nativeAd, adView)
            // Without a native_ads frame in parentView, the bound view is simply dropped.
            parentView.findViewById<FrameLayout>(R.id.native_ads)?.apply {
                removeAllViews()
                addView(adView)
            }
        }.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                listener?.onAdFailedToLoad(screen, adsName(), parentView, loadAdError)
            }

            override fun onAdLoaded() {
                // The shimmer stops only on success; after a failure it keeps running unless the
                // listener hides it.
                parentView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)?.apply {
                    stopShimmer()
                    visibility = View.GONE
                }
                listener?.onAdLoaded(screen, adsName(), parentView)
            }

            override fun onAdClicked() {
                listener?.onAdClicked(screen, adsName())
            }

            override fun onAdImpression() {
                listener?.onAdImpression(screen, adsName())
            }
        }).build()
        loadAd(loader)
    }

    protected open fun adsName(): String = AdsName.AD_MOB.value

    /**
     * Sends a plain AdMob request; NBannerAdsManager overrides this to send an Ad Manager request
     * instead.
     */
    protected open fun loadAd(loader: AdLoader) = loader.loadAd(AdRequest.Builder().build())

    private fun bindNativeAd(nativeAd: NativeAd, adView: NativeAdView) {
        adView.headlineView = adView.findViewById(R.id.adNative_headline)
        adView.bodyView = adView.findViewById(R.id.adNative_body)
        adView.callToActionView = adView.findViewById(R.id.adNative_call_to_action)
        adView.iconView = adView.findViewById(R.id.adNative_app_icon)
        (adView.headlineView as? TextView)?.text = nativeAd.headline
        (adView.bodyView as? TextView)?.text = nativeAd.body
        (adView.callToActionView as? TextView)?.text = nativeAd.callToAction
        (adView.iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
        // Ads without an icon get no empty image slot.
        adView.iconView?.visibility = if (nativeAd.icon == null) View.GONE else View.VISIBLE
        // Set last, after the asset views are registered, so the NativeAdView can track clicks on
        // those views.
        adView.nativeAd = nativeAd
    }
}
