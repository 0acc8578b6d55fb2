package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

internal class GetNextAdTask(private val loader: AdLoader2, private val requestPriority: Int) {
    suspend fun run(): IKSdkBaseLoadedAd? {
        val mu = loader.nextAdMutex
        // Only one caller at a time fills and picks. The finally block releases the lock,
        // including on return or cancellation.
        mu.lock()
        try {
            fillAds(requestPriority, loader, loader.readyAds, loader.readyMutex)

            // Ready ads win. A hit is stored and returned without touching the fallback pool.
            loader.pickBest(loader.readyAds, loader.readyMutex, AdPriorityExtractor)?.let {
                loader.storeAd(it)
                loader.log("GF,store p=${it.adPriority}, currentSize=${loader.readyAds.size}")
                return it
            } ?: run {
                // 如果没有可用的广告则会运行到这里
                loader.pickBest(loader.readyAds, loader.readyMutex, NullAdFilter)
                loader.log("GF,no ads to next show")
            }

            // Reached only when the ready pool yielded nothing.
            fillAds(requestPriority, loader, loader.fallbackAds, loader.fallbackMutex)
            loader.pickBest(loader.fallbackAds, loader.fallbackMutex, FallbackAdPriorityExtractor)
                ?.let {
                    loader.saveFallback(it)
                    return it
                }
            // Neither pool had an ad.
            return null
        } finally {
            mu.unlock()
        }
    }
}
