/*
 * Copies the cache_config value from Remote Config into PreferenceStore when a config update lists
 * that key, and records the save time; load turns any thrown error into a failed Result.
 */
package com.google.ik_sdk.config

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore

internal class CacheConfigUpdater(
    private val update: ConfigUpdate
) {
    suspend fun load(): Result<Unit> {
        return kotlin.runCatching {
            if (update.updatedKeys.contains("cache_config")) {
                // Lấy giá trị mới từ Remote Config
                val cacheConfig = RemoteConfigManager.remoteConfig?.getString("cache_config").orEmpty()
                // A null Remote Config or a blank value leaves both stored entries untouched.
                if (cacheConfig.isNotBlank()) {
                    PreferenceStore.write(key = PreferenceKeys2.cacheConfigKey, value = cacheConfig)
                    PreferenceStore.write(key = PreferenceKeys2.lastUpdateTimeKey, value = System.currentTimeMillis())
                }
            }
        }
    }
}
