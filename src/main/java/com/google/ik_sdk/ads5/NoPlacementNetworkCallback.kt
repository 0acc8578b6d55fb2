/*
 * Sends impressions of one loaded ad to an AdEventListener2, tagged with the manager's network
 * key, the ad unit and the ad's uuid.
 */
package com.google.ik_sdk.ads5

import com.google.ik_sdk.session.AdEventListener
import com.google.ik_sdk.session.AdEventListener2
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

/**
 * Reports impressions with an always-empty script name. Clicks are not reported.
 */
internal class NoPlacementNetworkCallback(
    private val eventListener: AdEventListener2,
    private val adManager: AdManager,
    private val adUnit: String,
    private val loadedAd: IKSdkBaseLoadedAd,
) : AdEventListener {
    /**
     * This is the value sent as the placement argument of each impression.
     */
    private val placement = ""
    /**
     * The adNetwork argument is ignored, and networkKey() is read again on every impression.
     */
    override fun onAdImpression(adNetwork: String) {
        eventListener.onAdImpression(
            adManager.networkKey(),
            adUnit,
            placement,
            loadedAd.uuid
        )
    }
    override fun onAdClicked(adNetwork: String) {}
}
