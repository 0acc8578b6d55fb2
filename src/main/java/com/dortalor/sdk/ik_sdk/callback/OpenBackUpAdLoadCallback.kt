/*
 * Fills the backup open ad screen with a loaded AdMob native ad. The headline, body and call to
 * action go into the screen's native ad view, which then replaces the container's content.
 */
package com.dortalor.sdk.ik_sdk.callback

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.activity.IkmOpenBackUpAdActivity
import com.dortalor.sdk.ik_sdk.loader.NativeAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Puts the loaded native ad in the backup open ad screen; either way the loading view goes away.
 */
class OpenBackUpAdLoadCallback(private val screen: IkmOpenBackUpAdActivity) : NativeAdLoadCallback(screen) {
    override fun onAdLoaded(ad: NativeAd) {
        screen.findViewById<View?>(R.id.openAd_loadingAds)?.visibility = View.GONE
        // The loading view is already hidden at this point, so it goes away even when no ad view
        // can be created.
        val adView = screen.createNativeAdView() ?: return
        (adView.titleView as? TextView)?.text = ad.headline
        (adView.bodyView as? TextView)?.text = ad.body
        (adView.callToActionView as? TextView)?.text = ad.callToAction
        // Clearing the container first keeps only one ad view in it.
        screen.findViewById<ViewGroup?>(R.id.openAd_containerAds)?.apply { removeAllViews(); addView(adView) }
    }

    override fun onAdFailed() {
        screen.findViewById<View?>(R.id.openAd_loadingAds)?.visibility = View.GONE
    }
}
