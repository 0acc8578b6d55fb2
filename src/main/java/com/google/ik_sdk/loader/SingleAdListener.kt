/*
 * Turns ad network load events into at most one AdLoadCallback call, sharing state with its
 * creator through Ref holders. On success it builds an IKSdkBaseLoadedAd from the ad unit in
 * adUnitRef and the index in indexRef, stores it in loadedAdRef, and notifies the callback. On
 * failure it passes the error to the callback. Both paths then clear callbackRef, so only the
 * first result reaches it. Show and dismiss events go to the listener of the ad held in
 * loadedAdRef.
 */
package com.google.ik_sdk.loader

import com.google.ik_sdk.session.AdLoadCallback
import com.google.ik_sdk.session.AdLoadListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import kotlin.jvm.internal.Ref

class SingleAdListener : AdLoadListener {
    val adLoader  : AdLoader2
    val callbackRef  : Ref.ObjectRef<AdLoadCallback?>
    val loadedAdRef  : Ref.ObjectRef<IKSdkBaseLoadedAd?>
    val adUnitRef  : Ref.ObjectRef<IKAdUnitDto?>
    val indexRef  : Ref.IntRef

    constructor(
        adLoader: AdLoader2,
        callbackRef: Ref.ObjectRef<AdLoadCallback?>,
        loadedAdRef: Ref.ObjectRef<IKSdkBaseLoadedAd?>,
        adUnitRef: Ref.ObjectRef<IKAdUnitDto?>,
        indexRef: Ref.IntRef
    ) {
        this.adLoader = adLoader
        this.callbackRef = callbackRef
        this.loadedAdRef = loadedAdRef
        this.adUnitRef = adUnitRef
        this.indexRef = indexRef
    }

    override fun onAdFailedToLoad(adNetwork: String, error: IKAdError) {
        adLoader.logError("loadSingleAd onAdFailedToLoad " + error)
        val adLoadCallback = callbackRef.element
        if (adLoadCallback != null) {
            adLoadCallback.onAdLoadFail(error, adNetwork)
        }
        callbackRef.element = null
    }

    override fun onAdShown(adNetwork: String) {
        // Until onAdLoaded has stored an ad, loadedAdRef is null and this event is dropped.
        val loadedAd = loadedAdRef.element
        if (loadedAd != null) {
            loadedAd.listener?.onAdShown(adNetwork)
        }
    }

    override fun onAdLoaded(ad: Any?, adNetwork: String) {
        adLoader.log("loadSingleAd onAdLoaded")
        // adUnitRef must be set before a load succeeds, or the non-null assertions throw; a null
        // adPriority gives priority 0.
        val loadedAd: IKSdkBaseLoadedAd =
            IKSdkBaseLoadedAd(
                adUnitRef.element!!.adUnitId,
                ad,
                if (adUnitRef.element!!.adPriority != null) adUnitRef.element!!.adPriority!!.toInt() else 0,
                indexRef.element
            )
        loadedAd.adNetwork = adNetwork
        loadedAd.adFormat = adLoader.adFormat
        // Load time is wall-clock epoch milliseconds taken at the moment the network reports
        // success.
        loadedAd.lastTimeLoaded = System.currentTimeMillis()
        loadedAdRef.element = loadedAd
        val adLoadCallback = callbackRef.element
        if (adLoadCallback != null) {
            adLoadCallback.onAdLoaded(loadedAdRef.element, adNetwork)
        }
        callbackRef.element = null
    }

    override fun onAdDismissed(adNetwork: String) {
        // Like onAdShown, this is ignored while no loaded ad is stored.
        val baseLoadedAd = loadedAdRef.element
        if (baseLoadedAd != null) {
            baseLoadedAd.listener?.onAdDismissed(adNetwork)
        }
    }
}
