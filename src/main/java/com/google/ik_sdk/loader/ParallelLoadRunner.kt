/*
 * Prunes a shared ad list under a mutex and then sorts it by priority.
 */
package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import kotlinx.coroutines.sync.Mutex

internal class ParallelLoadRunner(
    private val limit: Int,
    private val loader: AdLoader2,
    private val items: MutableList<IKSdkBaseLoadedAd>,
    private val mutex: Mutex
) {
    suspend fun run(): Any? {
        // A positive limit selects IsAdExpired built with that limit, while zero or a negative
        // value selects IsAdInvalid.
        val refreshed =
            if (limit > 0) loader.filterAds(
                items,
                mutex,
                IsAdExpired(loader, limit)
            )
            else loader.filterAds(items, mutex, IsAdInvalid)

        // Removal errors are swallowed, so sorting still runs; nothing is removed when no ad
        // matched.
        runCatching {
            if (refreshed.isNotEmpty())
                loader.removeAds(items, refreshed.toSet(), mutex)
        }

        // The result is whatever applyLocked returns for SortByPriority.
        return loader.applyLocked(items, mutex, SortByPriority)
    }
}
