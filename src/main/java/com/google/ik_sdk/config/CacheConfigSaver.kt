/*
 * Stores the JSON's "cache_config" string in preferences along with the current time, and reports
 * any exception as a failed Result.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore
import org.json.JSONObject

internal class CacheConfigSaver(
    private val config: JSONObject?
) {
    suspend fun save(): Result<Unit> = runCatching {
        // If the key is missing, getString throws and the Result fails; a null config gives a
        // blank string, so nothing is written.
        val jsonStr = config?.getString("cache_config") ?: ""
        if (jsonStr.isBlank()) return@runCatching
        PreferenceStore.write(PreferenceKeys2.cacheConfig, jsonStr)
        PreferenceStore.write(PreferenceKeys2.lastCacheTime, System.currentTimeMillis())
    }
}
