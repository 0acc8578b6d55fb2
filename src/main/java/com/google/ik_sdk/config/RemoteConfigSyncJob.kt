package com.google.ik_sdk.config

import com.google.gson.Gson
import com.google.ik_sdk.config2.ConfigKeys
import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue

/**
 * Copies remote config values whose keys are not SDK config keys into
 * [RemoteConfigManager.cache], then stores the cache as JSON in [PreferenceStore].
 */
internal class RemoteConfigSyncJob {

    suspend fun run() {
        // Separate runCatching blocks, so a failure while reading remote config still persists the
        // cache as it stands.
        runCatching {
            RemoteConfigManager.remoteConfig?.all?.let { all ->
                for ((key, value) in all) {
                    // SDK config keys are skipped; existing cache entries are only added or
                    // overwritten, never removed.
                    if (key !in ConfigKeys.KEYS) {
                        RemoteConfigManager.cache[key] = IKRemoteConfigValue(value)
                    }
                }
            }
        }
        runCatching {
            val dataOld = Gson().toJson(RemoteConfigManager.cache)
            PreferenceStore.write(PreferenceKeys2.remoteConfigData, dataOld)
        }
    }
}
