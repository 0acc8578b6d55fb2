/*
 * Hands out the next ad to show, trying loadedAds first and then fallbackAds. The whole call holds
 * the loader's mutex.
 */
package com.google.ik_sdk.loader

import kotlinx.coroutines.sync.withLock

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

internal class GetNextAdTask(private val loader: AdLoader2, private val maxAgeHours: Int) {
    suspend fun run(): IKSdkBaseLoadedAd? {
        val mu = loader.mutex
        // The finally block releases the lock on every path, including the early returns inside
        // both let blocks.
        mu.lock()
        try {
            loader.refreshAds(maxAgeHours, loader.loadedAds, loader.loadedAdsMutex)

            loader.pickBest(loader.loadedAds, loader.loadedAdsMutex, AdPriorityExtractor)?.let {
                loader.removeAd(it)
                loader.log("GF,store p=${it.adPriority}, currentSize=${loader.loadedAds.size}")
                return it
            } ?: run {
                // 如果没有可用的广告则会运行到这里
                loader.loadedAdsMutex.withLock { loader.loadedAds.removeAll(IsAdInvalid) }
                loader.log("GF,no ads to next show")
            }

            loader.refreshAds(maxAgeHours, loader.fallbackAds, loader.fallbackMutex)
            // Null here means neither list yielded an ad.
            loader.pickBest(loader.fallbackAds, loader.fallbackMutex, FallbackAdPriorityExtractor)
                ?.let {
                    loader.removeAd(it)
                    return it
                }
            return null
        } finally {
            mu.unlock()
        }
    }
}
