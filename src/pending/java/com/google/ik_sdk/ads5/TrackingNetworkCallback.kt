package com.google.ik_sdk.ads5

import com.google.ik_sdk.session.AdEventListener
import com.google.ik_sdk.session.AdEventListener2
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

/**
 * Forwards shown and clicked events with this ad's unit, placement and uuid. The adNetwork
 * argument is not passed on.
 */
class TrackingNetworkCallback(
    private val tracker: AdEventListener2,
    private val adManager: AdManager,
    private val adUnit: String,
    private val placement: String,
    private val loadedAd: IKSdkBaseLoadedAd,
) : AdEventListener {
    override fun onAdShown(adNetwork: String) {
        // Configs are read from adManager at each event, not at construction.
        tracker.onAdShown(
            configs = adManager.getMaxConfigs(),
            tagId = adUnit,
            placement = placement,
            uid = loadedAd.uuid
        )
    }

    override fun onAdClicked(adNetwork: String) {
        tracker.onAdClicked(
            configs = adManager.getMaxConfigs(),
            tagId = adUnit,
            placement = placement,
            uid = loadedAd.uuid
        )
    }
}
