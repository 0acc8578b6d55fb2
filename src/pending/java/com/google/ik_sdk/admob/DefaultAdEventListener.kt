package com.google.ik_sdk.admob

import com.google.ik_sdk.session.AdEventCallback
import com.google.ik_sdk.session.AdEventListener2
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

/**
 * Same mapping as AdEventListener, but placement comes from id and the tag is always the fixed
 * key. The callback's adNetwork is ignored.
 */
class DefaultAdEventListener(
    private val adsListener: AdEventListener2,
    private val loader: CoreAdLoader,
    private val id: String,
    private val dto: IKSdkBaseLoadedAd
) : AdEventCallback {
    private val key = ""
    override fun onShown(adNetwork: String) {
        adsListener.onAdEvent(loader.adNetwork, id, key, dto.uuid)
    }

    override fun onClicked(adNetwork: String) {
        adsListener.onAdAction(loader.adNetwork, id, key, dto.uuid)
    }
}
