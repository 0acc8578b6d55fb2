/*
 * Forwards click and impression callbacks to an AdEventListener2 with the loader's network key,
 * the script name and the loaded ad's uuid, but has no screen parameter.
 */
package com.google.ik_sdk.adload

import com.google.ik_sdk.session.AdEventListener
import com.google.ik_sdk.session.AdEventListener2
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

internal class AdEventTrackerNoScreen(
    private val listener: AdEventListener2,
    private val adapter: CoreAdLoader,
    private val scriptName: String,
    private val loadedAd: IKSdkBaseLoadedAd,
) : AdEventListener {

    /**
     * Fixed value sent as the screen on every event, in place of a screen given by the caller.
     */
    private val screen = ""

    override fun onAdClicked(adNetwork: String) {
        listener.onAdClick(adapter.networkKey(), scriptName, screen, loadedAd.uuid)
    }

    override fun onAdImpression(adNetwork: String) {
        listener.onAdImpression(adapter.networkKey(), scriptName, screen, loadedAd.uuid)
    }

}
