/*
 * Forwards impression and click callbacks to AdEventListener2, passing the loader's network key,
 * id as the placement, the fixed key as the tag and the loaded ad's uuid; the adNetwork argument
 * is ignored.
 */
package com.google.ik_sdk.admob

import com.google.ik_sdk.session.AdEventListener as SessionAdEventListener
import com.google.ik_sdk.session.AdEventListener2
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

internal class DefaultAdEventListener(
    private val adsListener: AdEventListener2,
    private val loader: CoreAdLoader,
    private val id: String,
    private val dto: IKSdkBaseLoadedAd
) : SessionAdEventListener {
    private val key = ""
    override fun onAdImpression(adNetwork: String) {
        adsListener.onAdImpression(loader.networkKey(), id, key, dto.uuid)
    }

    override fun onAdClicked(adNetwork: String) {
        adsListener.onAdClick(loader.networkKey(), id, key, dto.uuid)
    }
}
