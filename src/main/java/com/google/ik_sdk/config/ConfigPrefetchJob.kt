/*
 * Starts every config loader and saver as a concurrent child of the caller's scope and passes each
 * the same possibly-null JSONObject. Between launches it writes two values from the config
 * straight to PreferenceStore. It then suspends until all eighteen deferred jobs have finished;
 * their results are only awaited, never used.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONObject

internal class ConfigPrefetchJob(
    private val config: JSONObject?
) {

    /**
     * The caller's scope owns the jobs, so a job failure may also affect that scope, not only this
     * call.
     */
    suspend fun prefetch(scope: CoroutineScope) {
        val openConfig = scope.async { OpenConfigLoader(config).load() }
        val interData2 = scope.async { InterDataLoader2(config)() }
        val rewardJson = scope.async { RewardJsonLoader(config).load() }
        val nativeJson = scope.async { loadNativeJson(config) }
        val bannerSync = scope.async { sdkBannerSync(config) }
        val backupConfig = scope.async { ApplyBackupConfigAction(config)() }
        val firstAd = scope.async { JsonFirstAdLoader(config).load() }
        val interData = scope.async { InterDataLoader(config)() }
        val prodReward = scope.async { ProdRewardLoader(config).load() }
        val prodOpen = scope.async { ProdOpenDataJob(config).run() }
        val widgetData = scope.async { WidgetDataLoader(config).load() }
        // Runs on Dispatchers.Default instead of the scope's own dispatcher, as do the two savers
        // launched after the flag write.
        val billingSync = scope.async(Dispatchers.Default) { userBillingSync(config) }
        val nclData = scope.async { NclDataLoader(config)() }
        // Failures while reading or storing the flag are ignored
        runCatching {
            // getBoolean throws when the key is missing or not a boolean, so nothing is written
            // then; a null config writes false.
            val enableLoadingNcl = config?.getBoolean("enable_loadingNCL") ?: false
            PreferenceStore.write(PreferenceKeys2.enableLoadingNclKey, enableLoadingNcl)
        }
        val otherConfig = scope.async(Dispatchers.Default) { OtherConfigSaver(config)() }
        val cacheConfig = scope.async(Dispatchers.Default) { CacheConfigSaver(config).save() }
        // Failures while reading or storing the mediation config are ignored
        runCatching {
            // A null config gives an empty string and a missing key throws, so in both cases
            // nothing is stored.
            val maxMediation = config?.getString("max_mediation_config") ?: ""
            if (maxMediation.isNotBlank()) {
                PreferenceStore.write(PreferenceKeys2.maxMediationConfigKey, maxMediation)
            }
        }
        val bannerInline = scope.async { JsonBannerInlineLoader(config).load() }
        val mrecJson = scope.async { loadMrecJson(config) }
        val bannerCollapse = scope.async { BannerCollapseSyncJob(config).run() }
        // await rethrows a job's failure, so prefetch returns normally only once all eighteen jobs
        // complete without error.
        backupConfig.await()
        billingSync.await()
        otherConfig.await()
        cacheConfig.await()
        openConfig.await()
        interData2.await()
        rewardJson.await()
        nativeJson.await()
        bannerSync.await()
        firstAd.await()
        interData.await()
        prodOpen.await()
        prodReward.await()
        widgetData.await()
        nclData.await()
        bannerInline.await()
        mrecJson.await()
        bannerCollapse.await()
    }
}
