/*
 * Forwards ad clicks to an AdEventListener2, tagged with the adapter's network key, the screen,
 * the script name and the shown ad's uuid; impressions are dropped here.
 */
package com.google.ik_sdk.ads5

import com.google.ik_sdk.session.AdEventListener
import com.google.ik_sdk.session.AdEventListener2
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

class AdShowListener(
    val listener: AdEventListener2,
    val network: MaxAdapter2,
    val screen: String,
    val scriptName: String,
    val adReady: IKSdkBaseLoadedAd
) : AdEventListener {
    override fun onAdClicked(adNetwork: String) {
        // The adNetwork argument is ignored, so the key always comes from the MaxAdapter2 this
        // listener was built with.
        listener.onAdClick(network.networkKey(), screen, scriptName, adReady.uuid)
    }

    override fun onAdImpression(adNetwork: String) {}
}
