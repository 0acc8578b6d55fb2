package com.google.ik_sdk.ads2

import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError

/**
 * Forwards every ad event to a new AdEventTracker and clicks also to the caller's AdShowListener.
 */
internal class AdEventRelay(private val callback: AdShowListener?) : AdEventListener2() {

/**
 * Each event builds a new AdEventTracker, so no tracker instance is shared between events.
 */
override fun onAdError(adNetworkName: String, screen: String, scriptName: String, error: IKAdError) {
AdEventTracker().onAdError(adNetworkName, screen, scriptName, error)
}

override fun onAdImpression(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
AdEventTracker().onAdImpression(adNetworkName, screen, scriptName, adUUID)
}

override fun onAdClick(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
// Only clicks reach the caller's listener, and before the tracker sees them; a null callback skips
// that step.
callback?.onAdClick()
AdEventTracker().onAdClick(adNetworkName, screen, scriptName, adUUID)
}

override fun onAdCustomEvent(adNetworkName: String, screen: String, scriptName: String, eventType: Int, adUUID: String) {
AdEventTracker().onAdCustomEvent(adNetworkName, screen, scriptName, eventType, adUUID)
}

override fun onAdShown(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
AdEventTracker().onAdShown(adNetworkName, screen, scriptName, adUUID)
}
}
