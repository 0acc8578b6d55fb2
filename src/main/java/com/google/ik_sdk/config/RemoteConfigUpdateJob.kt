/*
 * Reacts to a Firebase Remote Config update by copying a few changed keys into local stores and
 * passing the update to many handlers that run concurrently as coroutines in the caller's scope.
 * The run method first checks for a present update, non-empty remote values and at least 60
 * seconds since the fetch start. It then limits full refreshes using the shared
 * RemoteConfigManager.lastFetchTime. Finally it suspends until every handler has been awaited in a
 * fixed order.
 */
package com.google.ik_sdk.config

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

/**
 * Holds the update whose updatedKeys decide what each handler does; a null update makes run return
 * at once.
 */
internal class RemoteConfigUpdateJob(private val configUpdate: ConfigUpdate?) {
    suspend fun run(scope: CoroutineScope) {
        val configUpdate = configUpdate ?: return
        val rc = RemoteConfigManager.remoteConfig
        // Also returns when remoteConfig is null, because isNullOrEmpty treats a null map as
        // empty.
        if (rc?.all.isNullOrEmpty()) return

        val now = System.currentTimeMillis()
        // For example, a fetch that started at 10_000 ms with now at 65_000 ms gives 55_000 <
        // 60_000, so the update is ignored.
        if (now - RemoteConfigManager.fetchStartTime < 60_000L) return

        // runCatching swallows any failure while reading the key, so the jobs below still start.
        runCatching {
            if ("update_app_config" in configUpdate.updatedKeys) {
                AdConfigStore.configJson = (
                    RemoteConfigManager.remoteConfig?.getString("update_app_config") ?: ""
                )
            }
        }

        // This job starts before the throttle check, so CMP flags are saved even when the refresh
        // is skipped. That early return does not await it, so it keeps running in scope.
        val deferredCmpFlagSaver = scope.async(Dispatchers.Default) {
            CmpRequestFlagSaver(configUpdate).save()
        }

        // At most one full refresh every 30 seconds.
        val lastFetch = RemoteConfigManager.lastFetchTime
        // For example, a refresh stamped 20 seconds ago waits 500 ms and returns without launching
        // any handler below.
        if (System.currentTimeMillis() - lastFetch < 30_000L) {
            delay(500L)
            return
        }
        // The time is stamped before launching, so an update that arrives while these jobs run is
        // throttled by the check above.
        RemoteConfigManager.lastFetchTime = System.currentTimeMillis()

        // Jobs with no dispatcher run in the scope's own context; those on Dispatchers.Default run
        // on the shared background pool.
        val deferredOpenAdConfig = scope.async {
            OpenConfigUpdateHandler(configUpdate).handle()
        }
        val deferredRemoteVersionUpdater = scope.async(Dispatchers.Default) {
            RemoteConfigSyncer().sync()
        }
        val deferredMrecConfigUpdateLoader = scope.async {
            loadInterFromUpdate(configUpdate)
        }
        val deferredRewardConfigHandler = scope.async {
            RewardConfigUpdateHandler(configUpdate).handle()
        }
        val deferredNativeConfigUpdateHandler = scope.async {
            NativeConfigUpdateHandler(configUpdate).handle()
        }
        val deferredBannerConfigUpdateJob = scope.async {
            BannerConfigUpdateJob(configUpdate).run()
        }
        val deferredOnConfigUpdateBackupAction = scope.async {
            OnConfigUpdateBackupAction(configUpdate)()
        }
        val deferredFirstAdUpdate = scope.async {
            FirstAdConfigUpdater(configUpdate)()
        }
        val deferredInterAdUpdate = scope.async {
            ProdInterUpdateHandler(configUpdate).handle()
        }
        val deferredRewardAdUpdate = scope.async {
            RewardDataLoader2(configUpdate)()
        }
        val deferredScreenAdUpdate = scope.async {
            OpenDataLoader(
                configUpdate
            )()
        }
        val deferredCompletedAdUpdate = scope.async {
            ProdWidgetUpdateJob(configUpdate).run()
        }
        val deferredPurchaseIgnoreUpdate = scope.async(Dispatchers.Default) {
            purchaseIgnoreUpdater(configUpdate)
        }
        val deferredConfigUpdateLambda = scope.async {
            configUpdateLambda(configUpdate)
        }
        runCatching {
            if ("enable_loadingNCL" in configUpdate.updatedKeys) {
                // Falls back to false when remoteConfig is null; a failure in the read or the
                // write is swallowed.
                val enableLoadingNCL =
                    RemoteConfigManager.remoteConfig?.getBoolean("enable_loadingNCL")
                        ?: false
                PreferenceStore.write(
                    PreferenceKeys2.enableLoadingNclKey,
                    enableLoadingNCL
                )
            }
        }

        val deferredOtherConfigUpdate = scope.async(Dispatchers.Default) {
            OtherConfigUpdateHandler(configUpdate)()
        }
        val deferredCacheConfigUpdater = scope.async(Dispatchers.Default) {
            CacheConfigUpdater(configUpdate).load()
        }
        // RemoteVersionUpdater after cache updater.
        val deferredRemoteVersionUpdaterLate = scope.async(Dispatchers.Default) {
            // This job is launched concurrently with the cache updater, so launch order alone does
            // not make it finish later.
            remoteVersionUpdater(configUpdate)
        }
        runCatching {
            if ("max_mediation_config" in configUpdate.updatedKeys) {
                val value = RemoteConfigManager.remoteConfig
                    ?.getString("max_mediation_config")
                    .orEmpty()
                // A blank value leaves the previously stored mediation config unchanged.
                if (value.isNotBlank()) {
                    PreferenceStore.write(
                        PreferenceKeys2.maxMediationConfigKey,
                        value
                    )
                }
            }
        }

        // SdkDataUpdater after remote version updater
        val deferredRemoteConfigSyncer = scope.async(Dispatchers.Default) {
            SdkDataUpdater(configUpdate).updateSdkData()
        }
        val deferredBannerInlineCollapseConfig = scope.async {
            BannerInlineUpdateHandler(configUpdate).handle()
        }
        val deferredLoadRemoteMrec = scope.async {
            loadMrecRemote(configUpdate)
        }
        val deferredCollapseConfig = scope.async {
            BannerCollapseUpdateHandler(configUpdate).handle()
        }

        // Await every job in a fixed order.
        deferredCmpFlagSaver.await()
        // await rethrows a job's exception, so a failure ends run at that point and skips the
        // awaits after it.
        deferredRemoteVersionUpdaterLate.await()
        deferredRemoteVersionUpdater.await()
        deferredOnConfigUpdateBackupAction.await()
        deferredPurchaseIgnoreUpdate.await()
        deferredOtherConfigUpdate.await()
        deferredCacheConfigUpdater.await()
        deferredOpenAdConfig.await()
        deferredMrecConfigUpdateLoader.await()
        deferredRewardConfigHandler.await()
        deferredNativeConfigUpdateHandler.await()
        deferredBannerConfigUpdateJob.await()
        deferredFirstAdUpdate.await()
        deferredInterAdUpdate.await()
        deferredScreenAdUpdate.await()
        deferredRewardAdUpdate.await()
        deferredCompletedAdUpdate.await()
        deferredConfigUpdateLambda.await()
        deferredRemoteConfigSyncer.await()
        deferredBannerInlineCollapseConfig.await()
        deferredCollapseConfig.await()
        deferredLoadRemoteMrec.await()
    }
}
