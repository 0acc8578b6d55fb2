package com.google.ik_sdk.ads5

import com.google.ik_sdk.session.AdEventListener
import com.google.ik_sdk.session.AdEventListener2
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

/**
 * Reports shown events with an always-empty placement. Clicks are not reported.
 */
class NoPlacementNetworkCallback(
    private val eventListener: AdEventListener2,
    private val adManager: AdManager,
    private val adUnit: String,
    private val loadedAd: IKSdkBaseLoadedAd,
) : AdEventListener {
    private val placement = ""
    override fun onAdShown(adNetwork: String) {
        eventListener.onAdShown(
            configs = adManager.getMaxConfigs(),
            tagId = adUnit,
            placement = placement,
            uid = loadedAd.uuid
        )
    }
    override fun onAdClicked(adNetwork: String) {}
}
