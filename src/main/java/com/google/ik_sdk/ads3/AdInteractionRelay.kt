/*
 * Relays ad show events. A click goes to the optional AdShowListener. Each click, impression,
 * dismissal and show failure is passed to a NativeAdType tracking call with its network, screen,
 * script and ad id. Impressions, dismissals and failures reach only the tracker.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError

internal class AdInteractionRelay(
    val listener: AdShowListener?
) : AdEventListener2() {

    override fun onAdClick(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        // With a null listener the callback is skipped, but the click is still tracked below.
        listener?.onAdClick()
        // A new NativeAdType is built for every event, so this class keeps no tracker state
        // between calls.
        NativeAdType().trackClicked(adNetworkName, screen, scriptName, adUUID)
    }

    override fun onAdImpression(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        NativeAdType().trackImpression(adNetworkName, screen, scriptName, adUUID)
    }

    override fun onAdDismissed(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        NativeAdType().trackClosed(adNetworkName, screen, scriptName, adUUID)
    }

    fun onAdPaid(adNetworkName: String, screen: String, scriptName: String, amount: Int, adUUID: String) {
        // AdEventListener2 has no paid event and the tracker no paid action: nothing calls this.
    }

    override fun onAdShowFail(adNetworkName: String, screen: String, scriptName: String, error: IKAdError) {
        NativeAdType().trackError(adNetworkName, screen, scriptName, error)
    }
}
