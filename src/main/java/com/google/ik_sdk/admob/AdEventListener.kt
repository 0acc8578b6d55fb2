package com.google.ik_sdk.admob

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.google.ik_sdk.session.AdEventListener as SessionAdEventListener
import com.google.ik_sdk.session.AdEventListener2

/**
 * An impression goes to onAdImpression and a click goes to onAdClick. The network reported comes
 * from the loader, not from the callback argument.
 */
internal class AdEventListener(
    private val adsListener: AdEventListener2,
    private val loader: CoreAdLoader,
    private val placement: String,
    private val tag: String,
    private val dto: IKSdkBaseLoadedAd
) : SessionAdEventListener {
    override fun onAdImpression(adNetwork: String) {
        adsListener.onAdImpression(loader.networkKey(), placement, tag, dto.uuid)
    }

    override fun onAdClicked(adNetwork: String) {
        adsListener.onAdClick(loader.networkKey(), placement, tag, dto.uuid)
    }
}
