/*
 * Loads each ad unit that has a priority and has no loaded ad of equal priority, in the order set
 * by AdUnitPriorityDescComparator. If no unit remains, the callback fails with NO_SCREEN_ID_AD.
 * Otherwise each unit goes through loader.loadCoreAd with its own AdLoadTracker. The trackers
 * share the counter, the unit total, the callback and the retry limit.
 */
package com.google.ik_sdk.loader

import android.content.Context
import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Semaphore

internal class PriorityAdLoadLambda(
    private val adUnits: List<IKAdUnitDto>,
    private val loader: AdLoader2,
    private val callback: AdLoadListener2,
    private val concurrencyLimit: Int,
    private val scope: CoroutineScope,
    private val context: Context,
    private val placement: String,
    private val counter: Ref.IntRef,
    private val maxRetries: Int,
) {
    suspend fun run() {
        // Units with a priority, sorted, and without a match in the loader's ad list
        val prioritizedUnits = adUnits
            .mapNotNull { unit -> unit.adPriority?.let { unit } }
            .sortedWith(AdUnitPriorityDescComparator())
            .filter { unit ->
                loader.filterAds(loader.loadedAds, loader.loadedAdsMutex, AdPriorityFilter(unit)).isEmpty()
            }

        // This covers both cases: no unit has a priority, or every prioritized unit already
        // matches a loaded ad.
        if (prioritizedUnits.isEmpty()) {
            loader.log("FP empty")
            callback.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
            return
        }

        // A limit of zero or less falls back to 10 permits, so a concurrencyLimit of -1 gives
        // Semaphore(10).
        val semaphore = Semaphore(if (concurrencyLimit > 0) concurrencyLimit else 10)
        prioritizedUnits.forEach { unit ->
            semaphore.acquire()
            try {
                loader.loadCoreAd(
                    scope,
                    context,
                    unit,
                    placement,
                    null,
                    null,
                    AdLoadTracker(
                        counter,
                        prioritizedUnits.size,
                        loader,
                        callback,
                        unit,
                        Ref.ObjectRef(),
                        maxRetries,
                        scope
                    )
                )
            } finally {
                // Releasing in finally returns the permit even when loadCoreAd throws.
                semaphore.release()
            }
        }
    }
}
