/*
 * Picks which ad units to load and starts loading them in order. Units with no adPriority are
 * dropped, and the rest are sorted with AdUnitPriorityReverseComparator. Any unit for which the
 * loader already has a match in loadedAds is skipped. An iterator over the remaining units and a
 * fresh channel are then passed to loader.loadAdsFromChannel in a new coroutine, and outcomes
 * reach the listener from there.
 */
package com.google.ik_sdk.loader

import android.content.Context
import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

internal class AdUnitSequentialLoader(
    private val adUnits: List<IKAdUnitDto>,
    private val loader: AdLoader2,
    private val listener: AdLoadListener2,
    private val context: Context,
    private val placement: String,
    private val cacheSize: Int
) {
    suspend fun run(scope: CoroutineScope) {
        val channel: Channel<Unit>
        val iterator: Iterator<IKAdUnitDto>
        // Units with a null adPriority are removed before sorting, so they are never loaded.
        val validUnits = this.adUnits.filter { it.adPriority != null }
            .sortedWith(AdUnitPriorityReverseComparator())
        val filteredUnits = arrayListOf<IKAdUnitDto>()

        // Keep only units that have no matching entry in the loader's result list
        for (unit in validUnits) {
            if (loader.filterAds(
                    loader.loadedAds,
                    loader.mutex,
                    AdPriorityFilter(unit)
                ).isEmpty()
            ) {
                filteredUnits.add(unit)
            }
        }

        // If every unit was dropped, the listener gets NO_SCREEN_ID_AD and no coroutine is
        // started.
        if (filteredUnits.isEmpty()) {
            loader.log("FS: empty")
            listener.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
            return
        }

        iterator = filteredUnits.iterator()
        // Capacity 0 makes a rendezvous channel: each send suspends until a receiver takes the
        // element.
        channel = Channel(0)
        // run returns as soon as this coroutine is launched and does not wait for the loading to
        // finish.
        scope.launch {
            this@AdUnitSequentialLoader.loader.loadAdsFromChannel(
                scope,
                this@AdUnitSequentialLoader.context,
                this@AdUnitSequentialLoader.placement,
                iterator,
                this@AdUnitSequentialLoader.cacheSize,
                this@AdUnitSequentialLoader.listener,
                channel
            )
        }
    }
}
