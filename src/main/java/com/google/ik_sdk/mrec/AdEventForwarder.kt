/*
 * Bridges ad lifecycle events to an optional AdShowListener and to MrecAdType tracking calls. It
 * creates a new MrecAdType for each event. Only clicks reach the listener; impressions, dismissals
 * and errors are tracked and nothing else.
 */
package com.google.ik_sdk.mrec

import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError

internal class AdEventForwarder(val listener: AdShowListener?) : AdEventListener2() {


    override fun onAdClick(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        listener?.onAdClick()
        MrecAdType().trackClicked(adNetworkName, screen, scriptName, adUUID)
    }

    override fun onAdImpression(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        MrecAdType().trackImpression(adNetworkName, screen, scriptName, adUUID)
    }

    override fun onAdDismissed(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        MrecAdType().trackClosed(adNetworkName, screen, scriptName, adUUID)
    }

    /**
     * Not an override: it wraps the raw errorCode in an IKAdError with an empty message, so it
     * shares the tracking path of onAdShowFail.
     */
    fun onAdError(adNetworkName: String, screen: String, scriptName: String, errorCode: Int, adUUID: String) {
        MrecAdType().trackError(adNetworkName, screen, scriptName, IKAdError(errorCode, ""))
    }

    override fun onAdShowFail(adNetworkName: String, screen: String, scriptName: String, error: IKAdError) {
        MrecAdType().trackError(adNetworkName, screen, scriptName, error)
    }

}
