/*
 * Adapts AdEventListener click and impression events to AdEventListener2, adding the adapter's
 * key, ad unit id, placement and the loaded ad's uuid to each forwarded call.
 */
package com.google.ik_sdk.admob

import com.google.ik_sdk.session.AdEventListener
import com.google.ik_sdk.session.AdEventListener2
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

class AdNetworkEventListener(
    val showListener: AdEventListener2,
    val adapter: AdMobAdapter2,
    val adUnitId: String,
    val placement: String,
    val loadedAd: IKSdkBaseLoadedAd
) : AdEventListener {

    /**
     * The adNetwork argument is ignored.
     */
    override fun onAdClicked(adNetwork: String) {
        showListener.onAdClick(adapter.getAdKey(), adUnitId, placement, loadedAd.uuid)
    }

    override fun onAdImpression(adNetwork: String) {
        showListener.onAdImpression(adapter.getAdKey(), adUnitId, placement, loadedAd.uuid)
    }
}
