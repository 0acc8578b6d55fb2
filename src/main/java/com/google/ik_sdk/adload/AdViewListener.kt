/*
 * Forwards AdManagerAdView events. The load result goes once to the AdLoadCallback2 in
 * callbackRef, which is then cleared. Clicks and impressions go to eventListener, tagged with the
 * network key, the screen, nameAction and the current idAd value.
 */
package com.google.ik_sdk.adload

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdLoadCallback2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlin.jvm.internal.Ref

class AdViewListener(
    private val coreAdLoader: AdManagerBannerCollapse,
    private val callbackRef: Ref.ObjectRef<AdLoadCallback2?>,
    private val adView: AdManagerAdView,
    private val eventListener: AdEventListener2,
    private val screenName: String,
    private val nameAction: String,
    private val idAd: Ref.ObjectRef<String?>
) : AdListener() {
    override fun onAdClicked() {
        coreAdLoader.log("loadCoreAd onAdClicked")
        // idAd is read when the event fires, so an id set after construction is used, and a null
        // id is sent as an empty string.
        eventListener.onAdClick(coreAdLoader.networkKey(), screenName, nameAction, idAd.element ?: "")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        coreAdLoader.log("loadCoreAd onAdFailedToLoad, $loadAdError")

        callbackRef.element?.onAdLoadFailed(IKAdError(loadAdError))
        // Clearing the slot after the first result means that any later load or failure callback
        // reaches no one.
        callbackRef.element = null
    }

    override fun onAdImpression() {
        coreAdLoader.log("loadCoreAd onAdImpression")
        eventListener.onAdImpression(coreAdLoader.networkKey(), screenName, nameAction, idAd.element ?: "")
    }

    override fun onAdLoaded() {
        coreAdLoader.log("loadCoreAd onAdLoaded")
        callbackRef.element?.onAdLoaded(adView)
        callbackRef.element = null
    }

    override fun onAdClosed() {}

    override fun onAdOpened() {}
}
