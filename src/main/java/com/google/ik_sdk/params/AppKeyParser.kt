/*
 * Returns the trimmed "app_key" from an ad configuration's JSON "parameter" string, or null when
 * it is absent or unreadable.
 */
package com.google.ik_sdk.params

import com.google.android.gms.ads.mediation.MediationAdConfiguration
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope

class AppKeyParser(private val scope: CoroutineScope, private val configuration: MediationAdConfiguration) {
    fun parse(): String? {
        return try {
            val mapType = object : TypeToken<Map<String, String>>() {}.type
            val gson = Gson()
            // If the parameter is null or empty, Gson returns null and this assignment throws, so
            // the catch returns null.
            val map: Map<String, String?> = gson.fromJson(configuration.serverParameters.getString("parameter"), mapType)
            val result = map["app_key"]
            result?.trim()
        } catch (_: Throwable) {
            // Malformed JSON also ends here as null.
            null
        }
    }
}
