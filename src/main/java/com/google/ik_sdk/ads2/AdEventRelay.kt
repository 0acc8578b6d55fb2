/*
 * Turns show-side ad events into tracking calls. Each of the four overridden callbacks builds a
 * fresh BannerAdType and passes its arguments through unchanged, so no tracker state is shared
 * between events.
 */
package com.google.ik_sdk.ads2

import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError

/**
 * Forwards every ad event to a new AdEventTracker and clicks also to the caller's AdShowListener.
 */
internal class AdEventRelay(private val callback: AdShowListener?) : AdEventListener2() {

override fun onAdShowFail(adNetworkName: String, screen: String, scriptName: String, error: IKAdError) {
BannerAdType().trackError(adNetworkName, screen, scriptName, error)
}

override fun onAdImpression(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
BannerAdType().trackImpression(adNetworkName, screen, scriptName, adUUID)
}

override fun onAdClick(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
// The caller's listener hears of the click before tracking runs. In this class it is the only
// event passed on to it, and a null callback skips it.
callback?.onAdClick()
BannerAdType().trackClicked(adNetworkName, screen, scriptName, adUUID)
}


override fun onAdShowed(adNetworkName: String, screen: String, scriptName: String, position: Int, adUUID: String) {
BannerAdType().trackShowed(adNetworkName, screen, scriptName, position, adUUID)
}
}
