/*
 * Calls refreshAds with index on the fallback ads and mutex, then returns true when filterAds with
 * PriorityAtLeast(priorityThreshold) yields a non-empty result.
 */
package com.google.ik_sdk.loader

internal class TryLoadAdSuspend(
    private val loader: AdLoader2,
    private val index: Int,
    private val priorityThreshold: Int
) {
    suspend fun run(): Boolean {
        loader.refreshAds(index, loader.fallbackAds, loader.fallbackMutex)
        val r =
            loader.filterAds(
                loader.fallbackAds,
                loader.fallbackMutex,
                PriorityAtLeast(priorityThreshold)
            )
        return r.isNotEmpty()
    }
}
