/*
 * Handles the events of one ad unit load. On success it wraps the view in an IKSdkBaseLoadedAd,
 * stores it in adRef and publishes it from a coroutine. On either outcome it notifies the callback
 * in callbackRef once and then clears it. Impressions and clicks go to the listener of the ad in
 * adRef, if there is one.
 */
package com.google.ik_sdk.loader

import com.google.ik_sdk.session.AdLoadCallback
import com.google.ik_sdk.session.AdLoadListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SingleAdCallback(
    private val loader: AdLoader2,
    private val callbackRef: Ref.ObjectRef<AdLoadCallback?>,
    private val adRef: Ref.ObjectRef<IKSdkBaseLoadedAd?>,
    private val adUnit: IKAdUnitDto,
    private val scope: CoroutineScope
) : AdLoadListener {
    private val adIndex = 0
    override fun onAdFailedToLoad(adNetwork: String, error: IKAdError) {
        loader.logError("loadSingleAd onAdFailedToLoad $error")
        callbackRef.element?.onAdLoadFail(error, adNetwork)
        // Cleared so that a later event for this load cannot reach the callback again.
        callbackRef.element = null
    }

    override fun onAdImpression(adNetwork: String) {
        adRef.element?.listener?.onAdImpression(adNetwork)
    }

    override fun onAdLoaded(adView: Any?, adNetwork: String) {
        loader.log("loadSingleAd onAdLoaded")
        // A missing adPriority becomes 0, and the index is always 0.
        val adDto = IKSdkBaseLoadedAd(
            adUnit.adUnitId,
            adView,
            adUnit.adPriority ?: 0,
            adIndex
        )
        adDto.adNetwork = adNetwork
        adDto.adFormat = loader.adFormat
        adDto.lastTimeLoaded = System.currentTimeMillis()
        adRef.element = adDto
        // launch does not wait, so the callback below may run before publishing finishes.
        scope.launch {
            PublishLoadedAdCoroutine(loader, adRef).run()
        }
        // The callback receives null, and the view is kept only in adRef.
        callbackRef.element?.onAdLoaded(null, adNetwork)
        callbackRef.element = null
    }

    override fun onAdClicked(adNetwork: String) {
        adRef.element?.listener?.onAdClicked(adNetwork)
    }
}
