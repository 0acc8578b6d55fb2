/*
 * Copies the Remote Config "cache_config" string into PreferenceStore and stamps lastFetchTimeKey
 * with the current epoch milliseconds. Both writes are skipped when the value is blank or
 * remoteConfig is null.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore

class PrefsCacheRefresher {
    suspend operator fun invoke(): Result<Unit> = kotlin.runCatching {
        val raw = RemoteConfigManager.remoteConfig?.getString("cache_config") ?: ""
        if (raw.isNotBlank()) {
            PreferenceStore.write(PreferenceKeys2.cacheConfigKey, raw)
            PreferenceStore.write(
                PreferenceKeys2.lastFetchTimeKey,
                System.currentTimeMillis()
            )
        }
    }
}
