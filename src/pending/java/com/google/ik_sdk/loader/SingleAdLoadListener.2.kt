package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto

import com.google.ik_sdk.session.AdLoadCallback
import com.google.ik_sdk.session.AdLoadListener

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Listener cho một lần load quảng cáo đơn lẻ; lưu quảng cáo đã load vào [adRef].
 */
internal class SingleAdLoadListener(
    private val loader: AdLoader2,
    private val callback: AdLoadCallback?,
    private val adRef: Ref.ObjectRef<IKSdkBaseLoadedAd<*>?>,
    private val adUnit: IKAdUnitDto,
    private val priority: Int,
    private val scope: CoroutineScope,
) : AdLoadListener {
    override fun onShown(adNetwork: String) {
        val base = adRef.element
        base?.listener?.onShown(adNetwork)
    }

    override fun onLoaded(adObject: Any?, adNetwork: String) {
        loader.logInfo("loadSingleAd onAdLoaded")

        val base = IKSdkBaseLoadedAd(
            adUnit.adUnitId,
            adObject,
            adUnit.adPriority ?: 0,
            priority,
        )
        base.adNetwork = adNetwork
        base.adFormat = loader.adFormat()
        base.lastTimeLoaded = System.currentTimeMillis()
        adRef.element = base

        scope.launch {
            loader.notifyLoaded(adRef.element)
        }

        callback?.onLoaded(null, adNetwork)
    }

    override fun onFailedToLoad(adNetwork: String, error: IKAdError) {
        loader.logError("loadSingleAd onAdFailedToLoad $error")
        callback?.onFailed(error, adNetwork)
    }

    override fun onClicked(adNetwork: String) {
        val base = adRef.element
        base?.listener?.onClicked(adNetwork)
    }
}
