/*
 * Relays impressions to tracker with the logger's network key, placement, ad type and the loaded
 * ad's uuid; clicks are dropped.
 */
package com.google.ik_sdk.ads5

import com.google.ik_sdk.session.AdEventListener
import com.google.ik_sdk.session.AdEventListener2
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

class AdLoadCallback(
    private val tracker: AdEventListener2,
    private val coreAd: AdLogger,
    private val placement: String,
    private val adType: String,
    private val loadedAd: IKSdkBaseLoadedAd
) : AdEventListener {
    override fun onAdImpression(adNetwork: String) {
        // The network key comes from coreAd, not from the adNetwork argument.
        tracker.onAdImpression(coreAd.networkKey(), placement, adType, loadedAd.uuid)
    }

    override fun onAdClicked(adNetwork: String) {}
}
