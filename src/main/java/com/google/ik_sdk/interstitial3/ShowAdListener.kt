/*
 * FairBid interstitial listener for the show phase. It passes show, click, hide and show failure
 * to AdEventForwarder, tagged with the adapter's network key, the screen and an empty script name.
 * Hide and show failure clear the adapter's isShowing flag, so a later show can start.
 */
package com.google.ik_sdk.interstitial3

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.interstitial.InterstitialListener
import com.google.ik_sdk.interstitial.AdEventForwarder

/** Reports the shown FairBid interstitial's events for [screen]; a hide or a failed show ends it. */
internal class ShowAdListener(
    private val adapterProvider: FairBidInterstitialAdapter,
    private val adsListener: AdEventForwarder,
    private val screen: String,
    private val currentLoadedAd: IKSdkBaseLoadedAd?
) : InterstitialListener {
    override fun onShow(placementId: String, impressionData: ImpressionData) {
        // With no loaded ad, position 0 and an empty uuid are reported; the impression's revenue
        // is then tracked under the placement id.
        adsListener.onAdShowed(adapterProvider.networkKey(), screen, "", currentLoadedAd?.showPriority ?: 0, currentLoadedAd?.uuid.orEmpty())
        adapterProvider.trackImpressionRevenue(impressionData, placementId)
    }

    override fun onClick(placementId: String) {
        adsListener.onAdClick(adapterProvider.networkKey(), screen, "", currentLoadedAd?.uuid.orEmpty())
    }

    override fun onHide(placementId: String) {
        // The flag is cleared before the dismissal is reported, so a listener that shows another
        // ad from onAdDismissed finds the flag free.
        adapterProvider.isShowing = false
        adsListener.onAdDismissed(adapterProvider.networkKey(), screen, "", currentLoadedAd?.uuid.orEmpty())
    }

    override fun onShowFailure(placementId: String, impressionData: ImpressionData) {
        adapterProvider.isShowing = false
        // FairBid's impression data is not used here; the error is always SHOWING_FAIL.
        adsListener.onAdShowFail(adapterProvider.networkKey(), screen, "", IKAdError(IKSdkErrorCode.SHOWING_FAIL))
    }

    /**
     * Load-phase events are handled by LoadCoreAdListener.
     */
    override fun onAvailable(placementId: String) {}
    override fun onUnavailable(placementId: String) {}
    override fun onRequestStart(placementId: String, requestId: String) {}
}
