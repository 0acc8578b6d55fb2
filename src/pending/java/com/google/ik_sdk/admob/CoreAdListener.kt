/*
 * Bridges an AdView's AdListener callbacks to the SDK listeners. The load outcome goes to the
 * callback held in a shared Ref, which is cleared after the first result so that later load events
 * are dropped. Clicks and impressions go to adsListener with the current value of impressionNo as
 * the priority, and clicks also reach the optional showListener.
 */
package com.google.ik_sdk.admob

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdLoadCallback2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlin.jvm.internal.Ref

class CoreAdListener(
    private val loader: AdConfigHolder,
    private val callback: Ref.ObjectRef<AdLoadCallback2?>,
    private val adView: AdView,
    private val adsListener: AdEventListener2,
    private val id: String,
    private val key: String,
    private val impressionNo: Ref.ObjectRef<String>,
    private val showListener: AdShowListener?
) : AdListener() {

    /**
     * Reads impressionNo at click time, so the priority sent is whatever value the Ref holds at
     * that moment.
     */
    override fun onAdClicked() {
        loader.log("loadCoreAd onAdClicked")
        adsListener.onAdEvent(
            network = loader.adNetwork,
            placement = id,
            tag = key,
            priority = impressionNo.element
        )
        showListener?.onAdClick()
    }

    override fun onAdClosed() {}

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        loader.log("loadCoreAd onAdFailedToLoad, $loadAdError")
        // After the callback is cleared, a later onAdLoaded or onAdFailedToLoad does nothing.
        callback.element?.onAdLoadFailed(IKAdError(loadAdError))
        callback.element = null
    }

    override fun onAdImpression() {
        loader.log("loadCoreAd onAdImpression")
        adsListener.onAdAction(
            network = loader.adNetwork, placement = id, tag = key, priority = impressionNo.element
        )
    }

    /**
     * The loaded AdView itself is handed to the callback as the result.
     */
    override fun onAdLoaded() {
        loader.log("loadCoreAd onAdLoaded")
        callback.element?.onAdLoaded(adView)
        callback.element = null
    }

    override fun onAdOpened() {}
}
