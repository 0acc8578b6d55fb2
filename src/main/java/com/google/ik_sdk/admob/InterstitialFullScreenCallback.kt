/*
 * Forwards the full-screen events of one shown ad to an AdEventListener2, tagged with the
 * manager's network key, the screen, script name show_ and the ad's uuid. Here it also serves the
 * rewarded show.
 */
package com.google.ik_sdk.admob

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.ik_sdk.loader.AdLoader2
import com.google.ik_sdk.session.AdEventListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

/**
 * Events of one shown full-screen ad (interstitial or app-open) to the show listener; when it
 * closes or fails to show, the loader may show another ad.
 */
internal class InterstitialFullScreenCallback(
    private val manager: AdLoader2,
    private val adsListener: AdEventListener2,
    private val screen: String,
    private val adsModel: IKSdkBaseLoadedAd,
) : FullScreenContentCallback() {
    private val scriptName = "show_"

    override fun onAdShowedFullScreenContent() {
        manager.log("showAd onAdShowed")
        // The show priority is always reported as 0 from here.
        adsListener.onAdShowed(manager.networkKey(), screen, scriptName, 0, adsModel.uuid)
    }

    override fun onAdImpression() {
        adsListener.onAdImpression(manager.networkKey(), screen, scriptName, adsModel.uuid)
    }

    override fun onAdClicked() {
        adsListener.onAdClick(manager.networkKey(), screen, scriptName, adsModel.uuid)
    }

    override fun onAdDismissedFullScreenContent() {
        // isShowing is cleared before the listener hears of the close, so a show that checks
        // isShowing from within that callback already sees it cleared.
        manager.isShowing = false
        manager.log("showAd onAdDismissed")
        adsListener.onAdDismissed(manager.networkKey(), screen, scriptName, adsModel.uuid)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // A failed show clears isShowing too and passes the SDK error wrapped in IKAdError.
        manager.isShowing = false
        manager.logError("showAd onAdFailedToShow $adError")
        adsListener.onAdShowFail(manager.networkKey(), screen, scriptName, IKAdError(adError))
    }
}
