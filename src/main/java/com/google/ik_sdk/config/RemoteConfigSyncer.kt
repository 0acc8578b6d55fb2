/*
 * Copies each remote config entry whose key is absent from ConfigKeys.KEYS into
 * RemoteConfigManager.cache, then persists the whole cache as JSON under REMOTE_CONFIG_DATA.
 */
package com.google.ik_sdk.config

import com.google.gson.Gson
import com.google.ik_sdk.config2.ConfigKeys
import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue

class RemoteConfigSyncer {

    suspend fun sync() {
        runCatching {
            val getAll = RemoteConfigManager.remoteConfig?.all
            if (getAll != null) {
                for (entry in getAll) {
                    val containsKey = ConfigKeys.KEYS.contains(entry.key)
                    // Keys listed in ConfigKeys.KEYS are left out; an existing cache entry with
                    // the same key is overwritten.
                    if (!containsKey) {
                        RemoteConfigManager.cache[entry.key] =
                            IKRemoteConfigValue(entry.value)
                    }
                }
            }
        }
        // A separate runCatching, so the cache is still written even if the copy step failed.
        runCatching {
            val str = Gson().toJson(RemoteConfigManager.cache)
            PreferenceStore.write(PreferenceKeys2.REMOTE_CONFIG_DATA, str)
        }
    }
}
