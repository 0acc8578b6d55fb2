package com.google.ik_sdk.ads5

import com.google.ik_sdk.session.AdEventListener
import com.google.ik_sdk.session.AdEventListener2
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

/**
 * Forwards impressions and clicks with this ad's unit, placement and uuid. The adNetwork
 * argument is not passed on.
 */
internal class TrackingNetworkCallback(
    private val tracker: AdEventListener2,
    private val adManager: AdManager,
    private val adUnit: String,
    private val placement: String,
    private val loadedAd: IKSdkBaseLoadedAd,
) : AdEventListener {
    override fun onAdImpression(adNetwork: String) {
        // Configs are read from adManager at each event, not at construction.
        tracker.onAdImpression(
            adManager.networkKey(),
            adUnit,
            placement,
            loadedAd.uuid
        )
    }

    override fun onAdClicked(adNetwork: String) {
        tracker.onAdClick(
            adManager.networkKey(),
            adUnit,
            placement,
            loadedAd.uuid
        )
    }
}
