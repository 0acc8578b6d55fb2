/*
 * Decides whether the cached remote config is stale and, if so, starts a new remote fetch. It
 * throttles against RemoteConfigManager.fetchStartTime, reads the cached config JSON and last
 * fetch time from PreferenceStore, then registers two completion listeners before calling
 * fetchRemoteData.
 */
package com.google.ik_sdk.config

import com.dortalor.android.firebase_sdk.IKFirebaseRemote
import com.google.gson.Gson
import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore
import com.dortalor.android.sdk.data.dto.sdk.data.CacheConfigDto
import kotlinx.coroutines.CoroutineScope

class CacheRefreshTask(private val minIntervalMillis: Long) {

    suspend fun run(scope: CoroutineScope) {
        runCatching {
            val now = System.currentTimeMillis()
            // A non-local return out of run: with minIntervalMillis 60000 and a fetch started 30 s
            // ago, nothing happens.
            if (now - RemoteConfigManager.fetchStartTime < minIntervalMillis) return
            val cacheConfig: CacheConfigDto? = try {
                val gson = Gson()
                val cacheJson = PreferenceStore.read(PreferenceKeys2.CACHE_CONFIG)
                gson.fromJson(cacheJson, CacheConfigDto::class.java)
            } catch (e: Exception) {
                null
            }
            val lastFetch = PreferenceStore.read(PreferenceKeys2.LAST_FETCH_TIME, -1L)
            // Refetch when an update is forced or the cached config is older than its cache time
            if (cacheConfig != null && (cacheConfig.forgeUpdate || now - lastFetch > cacheConfig.cacheTime * 1000)) {
                RemoteConfigManager.fetched = false
                RemoteConfigManager.fetchStartTime = System.currentTimeMillis()
                IKFirebaseRemote.addCompleteListener(RemoteConfigManager.fetchListener)
                IKFirebaseRemote.addCompleteListener(RemoteConfigCompleteListener(scope))
                IKFirebaseRemote.fetchRemoteData()
            }
        }
    }
}
