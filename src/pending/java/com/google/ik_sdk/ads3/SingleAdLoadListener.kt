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
    private val unitRef: Ref.ObjectRef<Any?>,
    private val priorityRef: Ref.IntRef,
) : AdLoadListener {

    override fun onAdFailedToLoad(adNetwork: String, error: IKAdError) {
        // log + callback.onLoadFailed(error, adNetwork)
        loader.logLoadEvent("loadSingleAd onAdFailedToLoad $error")
        // A failure is only logged and reported. adRef is left unchanged.
        callback?.onLoadFailed(error, adNetwork)
    }

    override fun onAdLoadSuccess(ad: Any?, adNetwork: String) {
        // → IKSdkBaseLoadedAd(adUnitId, ad, adPriority, priorityBits)
        // → adLoaded.adNetwork = adNetwork; adFormat = "native"; lastTimeLoaded = System.currentTimeMillis()
        // → adRef = adLoaded; callback.onLoadSuccess(adLoaded, adNetwork)
        loader.logShowEvent("loadSingleAd onAdLoaded")
        // Throws unless unitRef holds a non-null IKAdUnitDto.
        val unit = unitRef.element as IKAdUnitDto
        // A missing adPriority becomes 0.
        val base = IKSdkBaseLoadedAd(unit.adUnitId, ad, unit.adPriority ?: 0, priorityRef.element)
        base.adNetwork = adNetwork
        base.adFormat = "native"
        base.lastTimeLoaded = System.currentTimeMillis()
        // The ad is stored before the callback, so later impressions and clicks can reach its
        // listener.
        adRef.element = base
        callback?.onLoadSuccess(adRef.element, adNetwork)
    }

    override fun onAdImpressed(adNetwork: String) {
        // Before any successful load, or when adRef holds another type, the event is silently
        // dropped.
        val ba = adRef.element as? IKSdkBaseLoadedAd
        ba?.listener?.onAdImpressed(adNetwork)
    }

    override fun onAdClicked(adNetwork: String) {
        val ba = adRef.element as? IKSdkBaseLoadedAd
        ba?.listener?.onAdClicked(adNetwork)
    }
}
