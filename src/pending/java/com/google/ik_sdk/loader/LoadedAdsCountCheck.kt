package com.google.ik_sdk.loader

internal class LoadedAdsCountCheck(
    private val loader: AdLoader2,
    private val index: Int,
    private val minCount: Int
) {
    suspend operator fun invoke(): Boolean {
        val list = loader.list
        val mutex = loader.mutex
        AdLoader2.fillToCount(index, loader, list, mutex)
        val filtered = loader.filterAds(
            loader.list,
            loader.mutex,
            NonNegativePriorityFilter
        )
        val required = if (minCount > 0) minCount else 2
        return filtered.size >= required
    }
}
