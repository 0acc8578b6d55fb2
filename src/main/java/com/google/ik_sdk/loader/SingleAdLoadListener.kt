/*
 * Wraps the result of one ad load in an IKSdkBaseLoadedAd and routes events to the owning
 * AdLoader2 and to callbacks. State sits in Ref holders, so flags, callback slots and job handles
 * are shared with anyone else holding the same Ref. The secondary constructor starts loadedFlag
 * false, adSlot empty, listenerSlot holding the callback and showFlag true. The AdLoadListener
 * overrides cancel pending work and clear listenerSlot after reporting, while the plain onLoaded
 * and onFailedToLoad skip those steps. Shown and clicked events go to the listener of the ad in
 * adRef, so they do nothing before a load succeeds.
 */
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

class SingleAdLoadListener(
    private val owner: AdLoader2,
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
    /**
     * A single load whose ad is stored in [adRef], handed to [AdLoader2.notifyLoaded], and whose
     * result goes to [callback].
     */
    constructor(
        loader: AdLoader2,
        callback: AdLoadCallback?,
        adRef: Ref.ObjectRef<IKSdkBaseLoadedAd?>,
        adUnit: IKAdUnitDto,
        priority: Int,
        scope: CoroutineScope,
    ) : this(
        loader, Ref.BooleanRef(), Ref.ObjectRef(), Ref.ObjectRef<AdLoadCallback?>().apply { element = callback },
        Ref.BooleanRef(), Ref.ObjectRef(), Ref.ObjectRef(), adRef,
        Ref.ObjectRef<IKAdUnitDto>().apply { element = adUnit }, Ref.IntRef().apply { element = priority },
        Ref.BooleanRef().apply { element = true }, scope
    )

    override fun onAdFailedToLoad(adNetwork: String, error: IKAdError) {
        owner.logError("loadSingleAd onAdFailedToLoad $error")
        // Cancellation runs inside runCatching, so a throwing cancel cannot stop the error report.
        // The error goes to adSlot when loadedFlag is set and to listenerSlot otherwise.
        // listenerSlot is then cleared so later events skip it.
        runCatching {
            cancelledFlag.element = true
            jobRef.element?.cancel()
            scopeRef.element?.cancel()
        }
        if (loadedFlag.element) {
            adSlot.element?.onAdLoadFail(error, adNetwork)
        } else {
            listenerSlot.element?.onAdLoadFail(error, adNetwork)
        }
        listenerSlot.element = null
    }

    override fun onAdClicked(adNetwork: String) {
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
        // A null adPriority on the unit becomes 0. For example, a unit priority of null with
        // priorityRef 3 builds IKSdkBaseLoadedAd(id, ad, 0, 3), stamped with the network, the
        // format and the current time.
        adRef.element = IKSdkBaseLoadedAd(
            adUnit.adUnitId,
            ad,
            adUnit.adPriority ?: 0,
            priorityRef.element
        ).also {
            it.adNetwork = adNetwork
            it.adFormat = owner.adFormat
            it.lastTimeLoaded = System.currentTimeMillis()
        }
        if (showFlag.element) {
            // adRef.element is read when the coroutine runs, not at launch. The callback is not
            // told in this branch.
            scope.launch { owner.notifyLoaded(adRef.element) }
        } else {
            listenerSlot.element?.onAdLoaded(adRef.element, adNetwork)
        }
        listenerSlot.element = null
    }

    override fun onAdShown(adNetwork: String) {
        adRef.element?.listener?.onAdShown(adNetwork)
    }

    fun onShown(adNetwork: String) {
        val base = adRef.element
        base?.listener?.onAdShown(adNetwork)
    }

    /**
     * Unlike onAdLoaded, this cancels nothing, ignores showFlag and keeps listenerSlot. It always
     * both notifies the owner and calls listenerSlot, passing null in place of the ad.
     */
    fun onLoaded(adObject: Any?, adNetwork: String) {
        owner.log("loadSingleAd onAdLoaded")

        val adUnit = adUnitRef.element
        val base = IKSdkBaseLoadedAd(
            adUnit.adUnitId,
            adObject,
            adUnit.adPriority ?: 0,
            priorityRef.element,
        )
        base.adNetwork = adNetwork
        base.adFormat = owner.adFormat
        base.lastTimeLoaded = System.currentTimeMillis()
        adRef.element = base

        scope.launch {
            owner.notifyLoaded(adRef.element)
        }

        listenerSlot.element?.onAdLoaded(null, adNetwork)
    }

    /**
     * Reports only to listenerSlot. Nothing is cancelled, loadedFlag is not checked, and
     * listenerSlot stays set.
     */
    fun onFailedToLoad(adNetwork: String, error: IKAdError) {
        owner.logError("loadSingleAd onAdFailedToLoad $error")
        listenerSlot.element?.onAdLoadFail(error, adNetwork)
    }

    fun onClicked(adNetwork: String) {
        val base = adRef.element
        base?.listener?.onAdClicked(adNetwork)
    }
}
