package com.google.ik_sdk.ads5

import com.google.ik_sdk.session.AdEventListener
import com.google.ik_sdk.session.AdEventListener2
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

class AdLoadCallback(
    private val tracker: AdEventListener2,
    private val coreAd: AdLoader2,
    private val placement: String,
    private val adType: String,
    private val loadedAd: IKSdkBaseLoadedAd
) : AdEventListener {
    /**
     * Only impressions are tracked, keyed by the loaded ad's uuid; clicks are ignored.
     */
    override fun onAdShown(adNetwork: String) {
        tracker.trackAd(coreAd.owner, placement, adType, loadedAd.uuid)
    }

    override fun onAdClicked(adNetwork: String) {}
}
