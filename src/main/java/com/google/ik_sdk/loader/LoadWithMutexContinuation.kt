/*
 * Holding loader.mutex, refreshes the loaded ads and returns a filtered list. When useFilter is
 * set, that list is the HasPriorityFilter result. Otherwise it holds the ads whose loadedAd is not
 * null, and the refreshed fallback list is used when there are none.
 */
package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

suspend fun LoadWithMutexContinuation(
    count: Int,
    loader: AdLoader2,
    useFilter: Boolean
): List<IKSdkBaseLoadedAd> {
    val mutex = loader.mutex
    mutex.lock()
    try {
        loader.refreshAds(count, loader.loadedAds, loader.loadedAdsMutex)

        if (useFilter) {
            return loader.filterAds(loader.loadedAds, loader.loadedAdsMutex, HasPriorityFilter)
        }

        val result1 = loader.filterAds(loader.loadedAds, loader.loadedAdsMutex) { it.loadedAd != null }
        if (result1.isNotEmpty()) {
            return loader.filterAds(loader.loadedAds, loader.loadedAdsMutex) { it.loadedAd != null }
        }

        // Nothing in the main list: refill and read the pending list instead
        loader.refreshAds(count, loader.fallbackAds, loader.fallbackMutex)
        val result2 = loader.filterAds(loader.fallbackAds, loader.fallbackMutex) { it.loadedAd != null }

        return result2.ifEmpty { emptyList() }
    } finally {
        mutex.unlock()
    }
}
