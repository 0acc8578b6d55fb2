/*
 * Reuses NBannerAM's whole loading and binding path, changing only the network name reported to
 * listeners and sending an Ad Manager request instead of an AdMob one.
 */
package com.meltato.sdk.common.sdk_ads.model.native_ads

import android.app.Activity
import android.view.ViewGroup
import com.meltato.sdk.common.sdk_ads.listener.AdsEventListener
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * A native ad shown as a banner, from Google Ad Manager; shown as NBannerAM shows AdMob's.
 */
class NBannerAdsManager : NBannerAM() {
    /**
     * Always uses NORMAL_LAYOUT, because no layout type is passed through.
     */
    fun loadNativeAds(
        activity: Activity,
        parentView: ViewGroup,
        adsID: String,
        screen: String,
        listener: AdsEventListener?
    ) = loadNativeAdmob(activity, parentView, adsID, screen, listener)

    override fun adsName(): String = AdsName.AD_MANAGER.value

    override fun loadAd(loader: AdLoader) = loader.loadAd(AdManagerAdRequest.Builder().build())
}
