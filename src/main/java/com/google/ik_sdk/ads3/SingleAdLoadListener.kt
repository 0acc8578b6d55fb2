/*
 * Receives the load, failure, impression and click events of a single native ad load and turns a
 * successful load into an IKSdkBaseLoadedAd. The caller shares three Ref holders with it: unitRef
 * supplies the ad unit, priorityRef the priority bits, and adRef receives the built object.
 * Impression and click events are then relayed to the listener stored on that object, so they only
 * reach anyone after onAdLoaded has filled adRef.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.session.AdLoadCallback
import com.google.ik_sdk.session.AdLoadListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import kotlin.jvm.internal.Ref

/**
 * Listener cho loadSingleAd; forward sự kiện tới listener trong IKSdkBaseLoadedAd.
 */
internal class SingleAdLoadListener(
    private val loader: NativeAdController,
    private val callback: AdLoadCallback?,
    private val adRef: Ref.ObjectRef<Any?>,
    private val unitRef: Ref.ObjectRef<IKAdUnitDto?>,
    private val priorityRef: Ref.IntRef,
) : AdLoadListener {

    override fun onAdFailedToLoad(adNetwork: String, error: IKAdError) {
        // log + callback.onLoadFailed(error, adNetwork)
        loader.log("loadSingleAd onAdFailedToLoad $error")
        // With no callback the failure is only logged.
        callback?.onAdLoadFail(error, adNetwork)
    }

    override fun onAdLoaded(ad: Any?, adNetwork: String) {
        // → IKSdkBaseLoadedAd(adUnitId, ad, adPriority, priorityBits)
        // → adLoaded.adNetwork = adNetwork; adFormat = "native"; lastTimeLoaded = System.currentTimeMillis()
        // → adRef = adLoaded; callback.onLoadSuccess(adLoaded, adNetwork)
        loader.log("loadSingleAd onAdLoaded")
        // unitRef must already hold an ad unit when a load succeeds, since this cast does not
        // accept null.
        val unit = unitRef.element as IKAdUnitDto
        // A missing adPriority becomes 0; for example a unit with adPriority null and priorityRef
        // 3 yields priority 0 with bits 3.
        val base = IKSdkBaseLoadedAd(unit.adUnitId, ad, unit.adPriority ?: 0, priorityRef.element)
        base.adNetwork = adNetwork
        base.adFormat = "native"
        base.lastTimeLoaded = System.currentTimeMillis()
        adRef.element = base
        // The callback gets the wrapped IKSdkBaseLoadedAd read back from adRef, not the raw
        // network ad.
        callback?.onAdLoaded(adRef.element, adNetwork)
    }

    override fun onAdImpression(adNetwork: String) {
        // If adRef is still empty or holds something other than an IKSdkBaseLoadedAd, the cast
        // gives null and the event is dropped.
        val ba = adRef.element as? IKSdkBaseLoadedAd
        ba?.listener?.onAdImpression(adNetwork)
    }

    override fun onAdClicked(adNetwork: String) {
        val ba = adRef.element as? IKSdkBaseLoadedAd
        ba?.listener?.onAdClicked(adNetwork)
    }
}
