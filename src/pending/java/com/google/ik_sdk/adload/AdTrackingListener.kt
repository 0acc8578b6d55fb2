/*
 * Forwards impression and click events to the tracker. Each event is tagged with the unit's ad
 * config, the placement, the network and the loaded ad's uuid.
 */
package com.google.ik_sdk.adload

import com.google.ik_sdk.session.AdEventListener
import com.google.ik_sdk.session.AdEventListener2
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

class AdTrackingListener(
    private val tracker: AdEventListener2,
    private val adUnit: AdConfigHolder,
    private val placement: String,
    private val network: String,
    private val loadedAd: IKSdkBaseLoadedAd
) : AdEventListener {
    override fun onImpression(adNetwork: String) {
        // The adNetwork argument is not used; the network given at construction is reported
        // instead.
        tracker.trackImpression(adUnit.adConfig, placement, network, loadedAd.uuid)
    }

    override fun onClick(adNetwork: String) {
        tracker.trackClick(adUnit.adConfig, placement, network, loadedAd.uuid)
    }
}
