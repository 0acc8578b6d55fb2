package com.google.ik_sdk.loader

import com.google.ik_sdk.session.AdLoadCallback
import com.google.ik_sdk.session.AdLoadListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Handles the result of a single load. State is shared with the caller through Ref holders, so
 * writes here are visible to the caller's closures.
 */
internal class SingleAdLoadListener(
    private val owner: FormatAdLoader,
    private val loadedFlag: Ref.BooleanRef,
    private val adSlot: Ref.ObjectRef<AdLoadCallback?>,
    private val listenerSlot: Ref.ObjectRef<AdLoadCallback?>,
    private val cancelledFlag: Ref.BooleanRef,
    private val jobRef: Ref.ObjectRef<Job?>,
    private val scopeRef: Ref.ObjectRef<CoroutineScope?>,
    private val adRef: Ref.ObjectRef<IKSdkBaseLoadedAd?>,
    private val adUnitRef: Ref.ObjectRef<IKAdUnitDto>,
    private val priorityRef: Ref.IntRef,
    private val showFlag: Ref.BooleanRef,
    private val scope: CoroutineScope
) : AdLoadListener {
    override fun onAdFailedToLoad(adNetwork: String, error: IKAdError) {
        owner.logError("loadSingleAd onAdFailedToLoad $error")
        // Stops the pending job and scope, and cancelledFlag marks that a result has already
        // arrived. Exceptions thrown by cancel are swallowed.
        runCatching {
            cancelledFlag.element = true
            jobRef.element?.cancel()
            scopeRef.element?.cancel()
        }
        // loadedFlag decides whether adSlot or listenerSlot receives the failure.
        if (loadedFlag.element) {
            adSlot.element?.onAdFailedToLoad(error, adNetwork)
        } else {
            listenerSlot.element?.onAdFailedToLoad(error, adNetwork)
        }
        // Cleared so later callbacks cannot reach this listener a second time.
        listenerSlot.element = null
    }

    override fun onAdClicked(adNetwork: String) {
        // Dropped while adRef holds no ad or the ad has no listener.
        adRef.element?.listener?.onAdClicked(adNetwork)
    }

    override fun onAdLoaded(ad: Any?, adNetwork: String) {
        owner.log("loadSingleAd onAdLoaded")
        runCatching {
            cancelledFlag.element = true
            jobRef.element?.cancel()
            scopeRef.element?.cancel()
        }
        adSlot.element = null
        val adUnit = adUnitRef.element
        adRef.element = IKSdkBaseLoadedAd(
            adUnit.adUnitId,
            ad,
            adUnit.adPriority ?: 0,
            priorityRef.element
        ).also {
            it.adNetwork = adNetwork
            it.adFormat = owner.adFormat()
            it.lastTimeLoaded = System.currentTimeMillis()
        }
        // With showFlag set, the ad goes to owner.notifyLoaded on scope instead of listenerSlot.
        if (showFlag.element) {
            scope.launch { owner.notifyLoaded(adRef.element) }
        } else {
            listenerSlot.element?.onAdLoaded(adRef.element, adNetwork)
        }
        listenerSlot.element = null
    }

    override fun onAdShown(adNetwork: String) {
        adRef.element?.listener?.onAdShown(adNetwork)
    }
}
