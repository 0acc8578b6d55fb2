package com.google.ik_sdk.ads2

import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError

/**
 * A null callback is allowed; events are still reported.
 */
class AdListenerAdapter(private val callback: AdShowListener?) : AdEventListener2() {

    override fun onAdClick(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        // Only clicks reach callback. Every event, click included, goes to a new AdEventReporter
        // per call.
        callback?.onAdClick()
        AdEventReporter().onAdClick(adNetworkName, screen, scriptName, adUUID)
    }

    override fun onAdShown(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        AdEventReporter().onAdShown(adNetworkName, screen, scriptName, adUUID)
    }

    override fun onAdImpression(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        AdEventReporter().onAdImpression(adNetworkName, screen, scriptName, adUUID)
    }

    override fun onAdCustomEvent(adNetworkName: String, screen: String, scriptName: String, eventCode: Int, adUUID: String) {
        AdEventReporter().onAdCustomEvent(adNetworkName, screen, scriptName, eventCode, adUUID)
    }

    override fun onAdError(adNetworkName: String, screen: String, scriptName: String, error: IKAdError) {
        AdEventReporter().onAdError(adNetworkName, screen, scriptName, error)
    }
}
