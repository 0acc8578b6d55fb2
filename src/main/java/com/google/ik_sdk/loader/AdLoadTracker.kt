/*
 * Tracks one ad unit's load outcome among totalCount attempts that share attemptCounter, and folds
 * the per-unit results into a single success or failure for listener. Every load or failure
 * increments the shared counter. The last callback decides overall success from loader.loadedAds,
 * while earlier callbacks report success as soon as a unit ahead of this one in that list already
 * holds an ad. A successful load is wrapped, stored in the shared adRef and passed to
 * loader.notifyLoaded, and impressions and clicks then go to that ad's listener.
 */
package com.google.ik_sdk.loader

import com.google.ik_sdk.session.AdLoadListener
import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AdLoadTracker(
    private val attemptCounter: Ref.IntRef,
    private val totalCount: Int,
    private val loader: AdLoader2,
    private val listener: AdLoadListener2,
    private val adUnit: IKAdUnitDto,
    private val adRef: Ref.ObjectRef<IKSdkBaseLoadedAd?>,
    private val priority: Int,
    private val scope: CoroutineScope
) : AdLoadListener {
    override fun onAdFailedToLoad(adNetwork: String, error: IKAdError) {
        attemptCounter.element += 1
        // Only the callback that brings the counter to totalCount gives the final result; with
        // totalCount 3, the third callback lands here. It reports success if any list entry holds
        // an ad, otherwise this unit's error.
        if (attemptCounter.element == totalCount) {
            val loaded = loader.loadedAds.firstOrNull { it.loadedAd != null }
            if (loaded != null) {
                listener.onAdLoaded()
            } else {
                listener.onAdLoadFail(error)
            }
        } else {
            val loadedAds = loader.loadedAds
            // indexOfFirst returns -1 when this unit is not in the list, which makes the range
            // below empty, so nothing is reported early.
            val index = loadedAds.indexOfFirst { it.adUnitId == adUnit.adUnitId }
            // Report success early when an ad earlier in the list is already loaded
            val shouldNotifyLoaded = (0 until index).any { idx ->
                loader.loadedAds.getOrNull(idx)?.loadedAd != null
            }
            if (shouldNotifyLoaded) {
                listener.onAdLoaded()
            }
        }
        // runCatching stops a logging failure from escaping the failure callback.
        Result.runCatching {
            loader.log("FP Fail p=${adUnit.adPriority},$error")
        }
    }

    override fun onAdImpression(adNetwork: String) {
        adRef.element?.listener?.onAdImpression(adNetwork)
    }

    override fun onAdLoaded(ad: Any?, adNetwork: String) {
        val loadedAd = IKSdkBaseLoadedAd(
            adUnitId = adUnit.adUnitId,
            loadedAd = ad,
            adPriority = adUnit.adPriority ?: 0,
            showPriority = priority
        ).apply {
            this.adNetwork = adNetwork
            this.adFormat = loader.adFormat
            this.lastTimeLoaded = System.currentTimeMillis()
        }
        adRef.element = loadedAd
        // notifyLoaded runs in a coroutine launched in scope, separate from the counting below.
        scope.launch {
            loader.notifyLoaded(adRef.element)
        }
        loader.log("FP Loaded p=${adUnit.adPriority}")
        attemptCounter.element += 1
        if (attemptCounter.element == totalCount) {
            listener.onAdLoaded()
        } else {
            val loadedAds = loader.loadedAds
            val index = loadedAds.indexOfFirst { it.adUnitId == adUnit.adUnitId }
            // Report success early when an ad earlier in the list is already loaded
            val shouldNotifyLoaded = (0 until index).any { idx ->
                loader.loadedAds.getOrNull(idx)?.loadedAd != null
            }
            if (shouldNotifyLoaded) {
                listener.onAdLoaded()
            }
        }
    }

    override fun onAdClicked(adNetwork: String) {
        adRef.element?.listener?.onAdClicked(adNetwork)
    }
}
