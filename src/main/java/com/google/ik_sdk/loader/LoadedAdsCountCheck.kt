/*
 * Refreshes the loaded ads at index, then checks whether enough entries pass
 * NonNegativePriorityFilter. A minCount of zero or less means 2, so two matching entries return
 * true.
 */
package com.google.ik_sdk.loader

internal class LoadedAdsCountCheck(
    private val loader: AdLoader2,
    private val index: Int,
    private val minCount: Int
) {
    suspend operator fun invoke(): Boolean {
        val list = loader.loadedAds
        val mutex = loader.loadedAdsMutex
        loader.refreshAds(index, list, mutex)
        val filtered = loader.filterAds(
            loader.loadedAds,
            loader.loadedAdsMutex,
            NonNegativePriorityFilter
        )
        val required = if (minCount > 0) minCount else 2
        return filtered.size >= required
    }
}
