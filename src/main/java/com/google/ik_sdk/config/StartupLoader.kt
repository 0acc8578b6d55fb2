/*
 * Runs a batch of SDK startup jobs concurrently, then calls the optional completion callback. load
 * first stores the raw update config and starts a core job on Dispatchers.Default. If the last
 * fetch is at least 30 s old, it records the time, starts the remaining loaders as async children
 * of the caller's scope, and awaits each one before invoking onComplete.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

/**
 * When onComplete is null, load finishes without any callback.
 */
class StartupLoader(private val onComplete: (() -> Unit)?) {
    suspend fun CoroutineScope.load() {
        try {
            // A null remote config stores an empty string, and the catch swallows any read failure
            // so startup continues.
            val raw = RemoteConfigManager.remoteConfig?.getString("update_app_config") ?: ""
            AdConfigStore.configJson = raw
        } catch (e: Throwable) { }
        // This job starts before the time check, so it runs on both paths, but only the long path
        // awaits it.
        val deferredCore = async(Dispatchers.Default) { cmpRequestEnabler() }
        // A run within 30 s of the previous one only waits briefly and skips the startup jobs.
        if (System.currentTimeMillis() - RemoteConfigManager.lastFetchTime < 30_000L) {
            delay(500L)
        } else {
            // The time is stamped before the jobs start, so a second call made while this run is
            // in progress already takes the short path.
            RemoteConfigManager.lastFetchTime = System.currentTimeMillis()
            val d0 = async { FetchOpenSdkData() }
            val d1 = async(Dispatchers.Default) { SyncRemoteConfigJob().run() }
            val d2 = async { loadBannerRemote() }
            val d3 = async { FetchNativeSdkData() }
            val d4 = async { InterPreloadRoutine().preload() }
            val d5 = async { RewardDataLoader().load() }
            val d6 = async { BackupConfigSyncJob().run() }
            val d7 = async { FirstAdConfigLoader().load() }
            val d8 = async { ProdInterLoader.load() }
            val d9 = async { ProdOpenDataLoader().load() }
            val d10 = async { ProdWidgetFetcher()() }
            val d11 = async { LoadRewardConfigAction()() }
            val d12 = async(Dispatchers.Default) { PurchaseIgnoreUserLoader()() }
            val d13 = async { CustomNclLoader.load() }
            try {
                val remote0 = RemoteConfigManager.remoteConfig
                // False is written when no remote config is present.
                val ncl = remote0?.getBoolean("enable_loadingNCL") ?: false
                PreferenceStore.write(PreferenceKeys2.enableLoadingNclKey, ncl)
            } catch (e: Throwable) { }
            val d14 = async(Dispatchers.Default) { OtherConfigLoader().load() }
            val d15 = async(Dispatchers.Default) { PrefsCacheRefresher()() }
            val d16 = async(Dispatchers.Default) { RemoteVersionSync()() }
            try {
                val maxJson = RemoteConfigManager.remoteConfig?.getString("max_mediation_config") ?: ""
                // A blank value leaves the previously stored mediation config unchanged.
                if (maxJson.isNotBlank()) PreferenceStore.write(PreferenceKeys2.maxMediationConfigKey, maxJson)
            } catch (e: Throwable) { }
            val d17 = async(Dispatchers.Default) { CheckVersionUpdate() }
            val d18 = async { BannerInlineConfigLoader().load() }
            val d19 = async { BannerCollapseConfigLoader().load() }
            val d20 = async { RemoteConfigSyncJob().run() }
            val d21 = async { PreloadMrecAction()() }
            // Every job is awaited, so onComplete waits for all of them, and an exception rethrown
            // by any await skips the callback.
            deferredCore.await()
            d16.await()
            d1.await()
            d6.await()
            d12.await()
            d14.await()
            d15.await()
            d0.await()
            d2.await()
            d3.await()
            d4.await()
            d5.await()
            d7.await()
            d8.await()
            d10.await()
            d9.await()
            d11.await()
            d13.await()
            d17.await()
            d18.await()
            d19.await()
            d20.await()
            d21.await()
        }
        // On the short path this runs after the 500 ms delay while deferredCore may still be
        // running.
        onComplete?.invoke()
    }
}
