/*
 * Handles a Remote Config update. Only when "other_config_data" is among the updated keys does it
 * read the new value, rebuild AdConfigStore.configMap from it and store the raw string under
 * otherConfigKey.
 */
package com.google.ik_sdk.config

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.gson.Gson
import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore

internal class OtherConfigUpdateHandler(
    private val configUpdate: ConfigUpdate
) {
    suspend operator fun invoke(): Result<Unit> = runCatching {
        // Chỉ xử lý khi "other_config_data" thật sự bị cập nhật
        if (!configUpdate.updatedKeys.contains("other_config_data")) return@runCatching

        val configJsonString =
            RemoteConfigManager.remoteConfig?.getString("other_config_data").orEmpty()

        // This inner Result is not returned, so parse or write failures here do not show up in the
        // Result the caller gets.
        runCatching {
            // Cập nhật holder
            AdConfigStore.configMap =
                AdConfigStore.toConfigValues(Gson().fromJson(configJsonString, HashMap::class.java) as? HashMap<String, Any>)

            // Lưu persistence
            PreferenceStore.write(PreferenceKeys2.otherConfigKey, configJsonString)
        }
    }
}
