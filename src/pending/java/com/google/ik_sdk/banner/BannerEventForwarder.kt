/*
 * Turns FairBid banner events for one IkBannerAd into mediation callbacks: an error reports a
 * failed load, a load passes the ad to the load callback's onSuccess, and show and click events go
 * through the ad callback that onSuccess returned.
 */
package com.google.ik_sdk.banner

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.banner.BannerError
import com.fyber.fairbid.ads.banner.BannerListener
import com.google.ik_sdk.aps.AdLoadErrorReporter

class BannerEventForwarder(private val bannerAd: IkBannerAd) : BannerListener {

    override fun onRequestStart(placementId: String, requestId: String) {

    }

    override fun onError(placementId: String, error: BannerError) {
        // Reports code 102 with a fixed message and domain; no detail from the BannerError is
        // passed on.
        AdLoadErrorReporter.report(
            102,
            "No ads to show",
            "com.google.ads.mediation.ikm_sdk.customevent",
            bannerAd.mediationAdLoadCallback
        )
        bannerAd.loading = false
    }

    override fun onLoad(placementId: String) {
        bannerAd.apply {
            loading = false
            // onSuccess returns the MediationBannerAdCallback that later onShow and onClick use.
            adCallback = mediationAdLoadCallback.onSuccess(this)
        }
    }

    override fun onShow(placementId: String, impressionData: ImpressionData) {
        impressionData.creativeId
        bannerAd.adCallback?.onAdOpened()
    }

    override fun onClick(placementId: String) {
        bannerAd.adCallback?.reportAdClicked()
    }

}
