/*
 * Passes clicks and impressions straight to an AdLoadListener, tagged with the loader's adNetwork,
 * and sends a load failure as an IKAdError to the AdLoadCallback2 held in callbackRef.
 */
package com.google.ik_sdk.adload

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.ik_sdk.session.AdLoadCallback2
import com.google.ik_sdk.session.AdLoadListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlin.jvm.internal.Ref

class CoreAdListener(
    private val coreAdLoader: CoreAdLoader,
    private val callbackRef: Ref.ObjectRef<AdLoadCallback2<NativeAd>?>,
    private val adListener: AdLoadListener
) : AdListener() {

    override fun onAdClicked() {
        coreAdLoader.logMessage("loadCoreAd onAdClicked")
        // Clicks and impressions go to adListener rather than callbackRef, so they still arrive
        // after the slot has been cleared.
        adListener.onClick(coreAdLoader.adNetwork)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        coreAdLoader.logMessage("loadCoreAd onAdFailedToLoad, $loadAdError")

        // A failure is delivered only while the slot still holds a callback; the slot is cleared
        // afterwards, so any later failure is dropped.
        callbackRef.element?.onFailed(IKAdError(loadAdError))
        callbackRef.element = null
    }

    override fun onAdImpression() {
        coreAdLoader.logMessage("loadCoreAd onAdImpression")
        adListener.onImpression(coreAdLoader.adNetwork)
    }

    override fun onAdLoaded() {
        coreAdLoader.logMessage("loadCoreAd onAdLoaded")
    }

    override fun onAdClosed() {}

    override fun onAdOpened() {}
}
