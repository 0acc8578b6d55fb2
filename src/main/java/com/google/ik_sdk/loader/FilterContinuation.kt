/*
 * Suspending wrapper that passes the list, mutex and discardedAd function to adLoader.applyLocked
 * and returns its possibly null result unchanged.
 */
package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import kotlinx.coroutines.sync.Mutex

suspend fun FilterContinuation(
    adLoader: AdLoader2,
    list: List<IKSdkBaseLoadedAd?>,
    discardedAd: Function1<List<IKSdkBaseLoadedAd?>, List<IKSdkBaseLoadedAd?>?>,
    mutex: Mutex
): List<IKSdkBaseLoadedAd?>? {
    return adLoader.applyLocked(list, mutex, discardedAd)
}
