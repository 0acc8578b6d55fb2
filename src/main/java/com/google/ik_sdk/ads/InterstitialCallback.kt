/*
 * Forwards the show, impression, click and dismiss events of one AD_IK interstitial to the show
 * listener. Each event is tagged with the network key, the screen, script name show_ and the ad's
 * uuid.
 */
package com.google.ik_sdk.ads

import com.google.ik_sdk.loader.AdLoader2
import com.google.ik_sdk.session.AdEventListener2
import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdFullScreenCallback
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

/** Events of one shown interstitial of the maker's network, passed to the show listener. */
internal class InterstitialCallback(
    private val manager: AdLoader2,
    private val adsListener: AdEventListener2,
    private val screen: String,
    private val adsModel: IKSdkBaseLoadedAd,
) : DortaLorAdFullScreenCallback {
    private val scriptName = "show_"

    override fun onAdShowed() {
        manager.log("showAd onAdShowed")
        // The show priority is always sent as 0.
        adsListener.onAdShowed(manager.networkKey(), screen, scriptName, 0, adsModel.uuid)
    }

    override fun onAdImpression() {
        adsListener.onAdImpression(manager.networkKey(), screen, scriptName, adsModel.uuid)
    }

    override fun onAdClicked() {
        adsListener.onAdClick(manager.networkKey(), screen, scriptName, adsModel.uuid)
    }

    override fun onAdDismissed() {
        // Clearing isShowing on dismiss lets a manager such as AdController accept a later show;
        // no other event here clears it.
        manager.isShowing = false
        manager.log("showAd onAdDismissed")
        adsListener.onAdDismissed(manager.networkKey(), screen, scriptName, adsModel.uuid)
    }
}
