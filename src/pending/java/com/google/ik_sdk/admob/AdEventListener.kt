package com.google.ik_sdk.admob

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.google.ik_sdk.session.AdEventCallback
import com.google.ik_sdk.session.AdEventListener2

/**
 * A shown event goes to onAdEvent and a click goes to onAdAction. The network reported comes from
 * the loader, not from the callback argument.
 */
class AdEventListener(
    private val adsListener: AdEventListener2,
    private val loader: CoreAdLoader,
    private val placement: String,
    private val tag: String,
    private val dto: IKSdkBaseLoadedAd
) : AdEventCallback {
    override fun onShown(adNetwork: String) {
        adsListener.onAdEvent(loader.adNetwork, placement, tag, dto.uuid)
    }

    override fun onClicked(adNetwork: String) {
        adsListener.onAdAction(loader.adNetwork, placement, tag, dto.uuid)
    }
}
