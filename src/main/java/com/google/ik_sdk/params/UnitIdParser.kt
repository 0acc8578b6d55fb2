/*
 * Returns the trimmed "unit_id" entry from a bundle's JSON "parameter" string, or null on any
 * parse failure or a missing key.
 */
package com.google.ik_sdk.params

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope

class UnitIdParser(private val scope: CoroutineScope, private val bundle: Bundle) {
    fun parse(): String? {
        return try {
            val mapType = object : TypeToken<Map<String, String>>() {}
                .type
            val json = bundle.getString("parameter")
            val map = Gson().fromJson<Map<String, String?>>(json, mapType)
            // "  " trims to "" and is returned as is. Only an absent key or a failure gives null.
            map["unit_id"]?.trim()
        } catch (e: Throwable) {
            null
        }
    }
}
