/*
 * Restores the ad SDK's configuration at startup from stored preferences and the local ad
 * repository, then decides whether a remote config fetch is still needed. load first reads the
 * cache settings, the ready flag, three ad DTOs and the last cache time; if all are present and
 * still fresh, the config is marked as fetched. It then rebuilds the published config when needed,
 * restores the backup ad and cached remote data, sets an analytics user property, and finally
 * either runs the success callback or starts a remote fetch. Any exception in load silently skips
 * all remaining steps.
 */
package com.google.ik_sdk.config

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.ik_sdk.config2.TraceLog
import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore
import com.google.ik_sdk.db.AdDataRepository
import com.dortalor.android.sdk.core.RemoteDataCacheTypeToken
import com.dortalor.android.sdk.data.dto.sdk.data.CacheConfigDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBackupAdDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdInterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdOpenDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CacheDataLoader(private val context: Context?) {

    suspend fun load() {
        try {
            val cacheConfig = parseCachedConfig()
            loadLocalData()
            val interDto: IKSdkProdInterDto? = AdDataRepository.getInstance()?.getProdInterDto()
            val openDto: IKSdkProdOpenDto? = AdDataRepository.getInstance()?.getProdOpenDto()
            val widgetDto: IKSdkProdWidgetDto? = AdDataRepository.getInstance()?.getProdWidgetDto()
            val now = System.currentTimeMillis()
            // A default of -1 makes now - lastCacheTime huge, so a never-cached state always fails
            // the freshness check. With cacheTime 3600 the window is 3,600,000 ms, so a cache
            // saved 10 minutes ago (600,000 ms) is treated as fetched.
            val lastCacheTime = PreferenceStore.read(PreferenceKeys2.lastCacheTimeKey, -1L)
            // Cached data is still within the configured cache time (seconds)
            if (cacheConfig != null && interDto != null && openDto != null && widgetDto != null &&
                now - lastCacheTime < cacheConfig.cacheTime * 1000
            ) {
                RemoteConfigManager.markFetched()
            }
            // The config is built from local data when nothing was fetched, or rebuilt when
            // fetched data exists but the device id changed; both cases need a non-null context.
            if (!RemoteConfigManager.isFetched()) {
                if (context != null) {
                    RemoteConfigManager.buildAndPublishConfig(context)
                }
            } else if (RemoteConfigManager.checkDeviceIdChanged() && context != null) {
                RemoteConfigManager.buildAndPublishConfig(context)
            }
            val backupAd: IKSdkBackupAdDto? = AdDataRepository.getInstance()?.loadData()
            // A null result keeps whatever backup config AdConfigStore already held.
            if (backupAd != null) {
                AdConfigStore.backupAdConfig = backupAd
            }
            loadRemoteDataCache()
            setRemoteVersionProperty()
            fetchOrUpdateRemote()
        } catch (_: Exception) {
        }
    }

    private suspend fun parseCachedConfig(): CacheConfigDto? {
        return try {
            // Any parse failure becomes null, which disables the cache-time shortcut in load and
            // forces the fetch path.
            Gson().fromJson(
                PreferenceStore.read(PreferenceKeys2.cacheConfigKey),
                CacheConfigDto::class.java
            )
        } catch (_: Exception) {
            null
        }
    }

    private suspend fun loadLocalData() {
        val ready = PreferenceStore.read(PreferenceKeys2.configReadyKey, false)
        AdConfigStore.isConfigReady = ready
        TraceLog.i("bdm", "value=" + AdConfigStore.isConfigReady)
    }

    private suspend fun loadRemoteDataCache() {
        runCatching {
            val type = RemoteDataCacheTypeToken().type
            val remoteDataCache = PreferenceStore.read(PreferenceKeys2.remoteDataCacheKey, "")
            // A blank entry means no cached remote data, so nothing is set; a JSON error is
            // swallowed by runCatching.
            if (remoteDataCache.isNotBlank()) {
                RemoteConfigManager.setRemoteData(Gson().fromJson(remoteDataCache, type))
            }
        }
    }

    private suspend fun setRemoteVersionProperty() {
        val context = context
        runCatching {
            val remoteVersion = PreferenceStore.read(PreferenceKeys2.remoteVersionKey)
            // Without a context the user property is skipped, but the stored version is still
            // read.
            if (context != null) {
                FirebaseAnalytics.getInstance(context).setUserProperty("remote_version", remoteVersion)
            }
        }
    }

    private suspend fun fetchOrUpdateRemote() {
        if (RemoteConfigManager.isFetched()) {
            // The fetched branch, reached after a fresh cache or an earlier fetch, runs the
            // success callback on the main thread instead of refetching.
            withContext(Dispatchers.Main) { onSuccessLambda() }
        } else {
            RemoteConfigManager.fetchRemoteConfig()
        }
    }
}
