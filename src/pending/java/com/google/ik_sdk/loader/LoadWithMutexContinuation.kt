package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

suspend fun LoadWithMutexContinuation(
    count: Int,
    loader: AdLoader2,
    useFilter: Boolean
): List<IKSdkBaseLoadedAd<Any>?>? {
    val mutex = loader.mutex
    // The loader-wide mutex covers both refill and read, so they act on the same list state. The
    // finally block releases it on return or exception.
    mutex.lock()
    try {
        AdLoader2.refillLocked(count, loader, loader.items, loader.itemsMutex)

        if (useFilter) {
            return loader.filterLocked(loader.items, loader.itemsMutex, HasPriorityFilter.instance)
        }

        val result1 = loader.loadLocked(loader.items, loader.itemsMutex)
        if (result1.isNotEmpty()) {
            return loader.loadLocked(loader.items, loader.itemsMutex)
        }

        // Nothing in the main list: refill and read the pending list instead
        AdLoader2.refillLocked(count, loader, loader.pendingItems, loader.pendingMutex)
        val result2 = loader.loadLocked(loader.pendingItems, loader.pendingMutex)

        return result2.ifEmpty { emptyList() }
    } finally {
        mutex.unlock()
    }
}
