package com.google.ik_sdk.loader

internal class TryLoadAdSuspend(
    private val loader: AdLoader2,
    private val index: Int,
    private val priorityThreshold: Int
) {
    suspend fun run(): Boolean {
        // Cleanup runs first, so the priority filter only sees the ads left afterwards.
        AdLoader2.cleanUpAds(index, loader, loader.pendingItems, loader.loaderMutex)
        val r =
            loader.filterAds(
                loader.pendingItems,
                loader.loaderMutex,
                PriorityAtLeast(priorityThreshold)
            )
        return r != null
    }
}
