/*
 * Reads the "other config" JSON from remote config, converts it into the store's shared config map
 * and persists the raw JSON to preferences.
 */
package com.google.ik_sdk.config

import com.google.gson.Gson
import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore
import java.lang.reflect.Type

class OtherConfigLoader {

    suspend fun load() {
        runCatching {
            val remoteConfig = RemoteConfigManager.remoteConfig
            // A missing remote config instance yields an empty string rather than null.
            val json = remoteConfig?.getString("other_config_data").orEmpty()

            runCatching {
                // The preference write comes after the conversion, so a parse failure leaves both
                // the map and the stored JSON unchanged.
                AdConfigStore.configMap = AdConfigStore.toConfigValues(Gson().fromJson<HashMap<String, Any>>(json, HashMap::class.java as Type))
                PreferenceStore.write(
                    PreferenceKeys2.otherConfigDataKey,
                    json
                )
            }
        }
    }
}
