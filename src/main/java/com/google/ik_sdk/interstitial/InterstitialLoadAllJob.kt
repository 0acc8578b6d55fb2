/*
 * Loads every given interstitial adapter at the same time and reports one combined result. Each
 * adapter runs in its own async coroutine, which suspends until an AdapterLoadResultListener
 * resumes it and updates the shared counters. After awaitAll, the loaded count decides between
 * success and failure. InterstitialLoader.loading is cleared in both cases.
 */
package com.google.ik_sdk.interstitial

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicInteger

class InterstitialLoadAllJob(
    private val callback: AdLoadListener2,
    private val customNetwork: String,
    private val adapters: List<IKAdapterDto>,
    private val useCustomNetwork: Boolean
) {
    // Loads all adapters in parallel; reports success if at least one of them loaded.
    suspend fun invoke(scope: CoroutineScope) {
        // The counters are atomic because listeners from several concurrent loads update them.
        val loadedCount = AtomicInteger(0)
        val failedCount = AtomicInteger(0)
        // An empty adapters list creates no jobs, so awaitAll returns at once and the job reports
        // failure.
        adapters.map { adapter ->
            scope.async {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val network = if (useCustomNetwork) customNetwork else adapter.adNetwork
                    // load suspends, so it runs in its own coroutine; the listener resumes this one.
                    scope.launch {
                    // When useCustomNetwork is set, every adapter is routed by customNetwork
                    // instead of by its own adNetwork.
                    when (network) {
                        AdNetwork.AD_IK.value -> InterstitialLoader.getIkLoader()?.load(scope,
                            adapter, AdapterLoadResultListener(loadedCount, continuation, failedCount))
                        AdNetwork.AD_MOB.value -> InterstitialLoader.getAdMobLoader().load(scope,
                            adapter, AdapterLoadResultListener(loadedCount, continuation, failedCount))
                        AdNetwork.AD_MANAGER.value -> InterstitialLoader.getAdManagerLoader().load(scope,
                            adapter, AdapterLoadResultListener(loadedCount, continuation, failedCount))
                        AdNetwork.AD_MAX.value -> InterstitialLoader.getMaxLoader()?.load(scope,
                            adapter, AdapterLoadResultListener(loadedCount, continuation, failedCount))
                        AdNetwork.AD_FAIR_BID.value -> InterstitialLoader.getFairBidLoader()?.load(scope,
                            adapter, AdapterLoadResultListener(loadedCount, continuation, failedCount))
                    }
                    }
                }
            }
        }.awaitAll()
        // Example: with three adapters, one load and two failures give loadedCount 1, so
        // onAdLoaded fires. Three failures give 0, which reports NO_AD_FROM_SERVER.
        when {
            loadedCount.get() > 0 -> {
                // The loading flag is reset before the callback runs, so the callback already sees
                // the loader as idle.
                InterstitialLoader.loading = false
                callback.onAdLoaded()
            }
            else -> {
                InterstitialLoader.loading = false
                callback.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER))
            }
        }
    }
}
