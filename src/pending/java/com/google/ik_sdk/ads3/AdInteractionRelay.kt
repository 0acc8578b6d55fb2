package com.google.ik_sdk.ads3

import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError

/**
 * Only clicks reach the listener; impressions, dismissals, payments and failures go only to the
 * reporter. A null listener still has every event reported.
 */
internal class AdInteractionRelay(
    val listener: AdShowListener?
) : AdEventListener2() {

    override fun onAdClicked(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        // The listener hears the click before the click is reported.
        listener?.onAdClick()
        AdEventReporter().onAdClicked(adNetworkName, screen, scriptName, adUUID)
    }

    override fun onAdImpression(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        AdEventReporter().onAdImpression(adNetworkName, screen, scriptName, adUUID)
    }

    override fun onAdDismissed(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        AdEventReporter().onAdDismissed(adNetworkName, screen, scriptName, adUUID)
    }

    override fun onAdPaid(adNetworkName: String, screen: String, scriptName: String, amount: Int, adUUID: String) {
        AdEventReporter().onAdPaid(adNetworkName, screen, scriptName, amount, adUUID)
    }

    override fun onAdFailed(adNetworkName: String, screen: String, scriptName: String, error: IKAdError) {
        AdEventReporter().onAdFailed(adNetworkName, screen, scriptName, error)
    }
}
