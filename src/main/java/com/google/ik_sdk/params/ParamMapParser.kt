/*
 * Parses a JSON object string into a map of string values. If parsing throws, it returns an empty
 * map instead.
 */
package com.google.ik_sdk.params

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope

class ParamMapParser(
    private val scope: CoroutineScope,
    private val jsonString: String
) {

    fun parse(): Map<String, Any?> {
        return try {
            val mapType = object : TypeToken<Map<String, String>>() {}.type
            Gson().fromJson(jsonString, mapType)
        } catch (_: Throwable) {
            // With an empty map, AppKeyCollector just finds no app_key.
            emptyMap()
        }
    }
}
