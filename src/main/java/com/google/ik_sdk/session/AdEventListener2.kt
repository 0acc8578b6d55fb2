/*
 * A base class rather than an interface, so subclasses override only the events they need; every
 * default does nothing. adUUID ties an ad's show, click and dismiss events together.
 */
package com.google.ik_sdk.session

import com.dortalor.android.sdk.data.dto.pub.IKAdError

/** Events of a shown ad with the screen and script it was shown for; each one is optional. */
abstract class AdEventListener2 {
    /**
     * position is the ad's show priority, which is what ShowAdListener and IkAdNetworkProvider
     * pass.
     */
    open fun onAdShowed(adNetworkName: String, screen: String, scriptName: String, position: Int, adUUID: String) {}
    open fun onAdImpression(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {}
    open fun onAdClick(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {}
    open fun onAdDismissed(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {}
    open fun onAdRewarded(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {}
    /**
     * A failure carries an IKAdError where the other events carry a uuid.
     */
    open fun onAdShowFail(adNetworkName: String, screen: String, scriptName: String, error: IKAdError) {}
    open fun onAdCustomEvent(adNetworkName: String, screen: String, scriptName: String, eventCode: Int, adUUID: String) {}
}
