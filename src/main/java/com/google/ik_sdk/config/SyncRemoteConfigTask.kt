/*
 * Copies every fetched Remote Config value whose key is not in ConfigKeys.KEYS into the shared
 * cache, then persists the whole cache as JSON under ALL_CONFIG.
 */
package com.google.ik_sdk.config

import com.google.gson.Gson
import com.google.ik_sdk.config2.ConfigKeys
import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue

internal class SyncRemoteConfigTask {
    suspend operator fun invoke() {
        runCatching {
            RemoteConfigManager.remoteConfig?.all?.forEach { (key, item) ->
                if (key !in ConfigKeys.KEYS) {
                    RemoteConfigManager.cache[key] = IKRemoteConfigValue(item)
                }
            }
        }
        // Runs even if copying failed, so whatever the cache holds is still saved.
        runCatching {
            PreferenceStore.write(
                key = PreferenceKeys2.ALL_CONFIG,
                value = Gson().toJson(RemoteConfigManager.cache).toString()
            )
        }
    }
}
