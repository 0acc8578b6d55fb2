/*
 * Records banner events: each overridden callback builds a new BannerAdType("banner_inline") and
 * tracks the event with its network, screen, script and UUID or error. Only clicks also go to the
 * optional AdShowListener; showed, impression and show-fail events are tracked but never forwarded
 * to it.
 */
package com.google.ik_sdk.ads2

import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError

class AdListenerAdapter(private val callback: AdShowListener?) : AdEventListener2() {

    override fun onAdClick(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        // With a null callback nothing is forwarded, but the click is still tracked below.
        callback?.onAdClick()
        BannerAdType("banner_inline").trackClicked(adNetworkName, screen, scriptName, adUUID)
    }

    override fun onAdShowed(adNetworkName: String, screen: String, scriptName: String, position: Int, adUUID: String) {
        BannerAdType("banner_inline").trackShowed(adNetworkName, screen, scriptName, position, adUUID)
    }

    override fun onAdImpression(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        BannerAdType("banner_inline").trackImpression(adNetworkName, screen, scriptName, adUUID)
    }


    override fun onAdShowFail(adNetworkName: String, screen: String, scriptName: String, error: IKAdError) {
        BannerAdType("banner_inline").trackError(adNetworkName, screen, scriptName, error)
    }
}
