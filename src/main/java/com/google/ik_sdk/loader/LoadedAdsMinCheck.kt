/*
 * Refreshes the loaded ads at index, then counts the entries kept by MinPriorityFilter(priority).
 * A minCount of zero or less means 3, so three matching entries return true.
 */
package com.google.ik_sdk.loader

internal class LoadedAdsMinCheck(
    private val loader: AdLoader2,
    private val index: Int,
    private val minCount: Int,
    private val priority: Int
) {
    suspend operator fun invoke(): Boolean {
        val list = loader.loadedAds
        val mutex = loader.loadedAdsMutex
        loader.refreshAds(index, list, mutex)
        val filtered = loader.filterAds(
            loader.loadedAds,
            loader.loadedAdsMutex,
            MinPriorityFilter(priority)
        )
        val required = if (minCount > 0) minCount else 3
        return filtered.size >= required
    }
}
