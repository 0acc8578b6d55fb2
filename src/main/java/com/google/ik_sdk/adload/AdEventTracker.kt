/*
 * Turns per-ad click and impression callbacks into AdEventListener2 calls, adding the loader's
 * network key, the script name, the screen and the loaded ad's uuid.
 */
package com.google.ik_sdk.adload

import com.google.ik_sdk.session.AdEventListener
import com.google.ik_sdk.session.AdEventListener2
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

internal class AdEventTracker(
    private val listener: AdEventListener2,
    private val adapter: CoreAdLoader,
    private val scriptName: String,
    private val screen: String,
    private val loadedAd: IKSdkBaseLoadedAd,
) : AdEventListener {

    /**
     * The adNetwork argument is not used: the key sent on comes from adapter.networkKey().
     */
    override fun onAdClicked(adNetwork: String) {
        listener.onAdClick(adapter.networkKey(), scriptName, screen, loadedAd.uuid)
    }

    override fun onAdImpression(adNetwork: String) {
        listener.onAdImpression(adapter.networkKey(), scriptName, screen, loadedAd.uuid)
    }

}
