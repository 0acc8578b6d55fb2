/*
 * Parses the "other_config_data" string from the given JSON into AdConfigStore.configMap and
 * persists the same raw string under otherConfigKey.
 */
package com.google.ik_sdk.config

import com.google.gson.Gson
import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore
import org.json.JSONObject

internal class OtherConfigSaver(
    private val otherConfig: JSONObject?
) {
    /**
     * The outer Result holds failures from reading the JSON, such as getString throwing on a
     * missing key. The inner Result holds parse or write failures, so callers must check both.
     */
    suspend operator fun invoke(): Result<Result<Unit>> = runCatching {
        val configJsonString = otherConfig?.getString("other_config_data").orEmpty()

        runCatching {
            // Cập nhật holder
            AdConfigStore.configMap =
                AdConfigStore.toConfigValues(Gson().fromJson(configJsonString, HashMap::class.java) as? HashMap<String, Any>)

            // Lưu vào DataStore
            PreferenceStore.write(PreferenceKeys2.otherConfigKey, configJsonString)
        }
    }
}
