/*
 * Turns ad network show and click events into tracker calls tagged with the owner's ad format, ad
 * type, unit id and the loaded ad's uuid.
 */
package com.google.ik_sdk.ads

import com.google.ik_sdk.session.AdEventListener
import com.google.ik_sdk.session.AdEventListener2
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

class AdNetworkListener(
    private val tracker: AdEventListener2,
    private val owner: AdLoader2,
    private val adType: String,
    private val adUnitId: String,
    private val loadedAd: IKSdkBaseLoadedAd
) : AdEventListener {
    /**
     * The network name passed in is ignored; each event carries the same fixed tags.
     */
    override fun onAdNetworkShow(adNetwork: String) {
        tracker.onAdShow(
            owner.adFormat,
            adType,
            adUnitId,
            loadedAd.uuid
        )
    }

    override fun onAdNetworkClick(adNetwork: String) {
        tracker.onAdClick(
            owner.adFormat,
            adType,
            adUnitId,
            loadedAd.uuid
        )
    }
}
