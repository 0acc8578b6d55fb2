/*
 * Returns the trimmed "price_point" entry from a bundle's JSON "parameter" string, or null when
 * the string is missing, the JSON is malformed or the key is absent.
 */
package com.google.ik_sdk.params

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope

class PricePointParser(
    private val scope: CoroutineScope,
    private val bundle: Bundle
) {
    fun parse(): String? {
        return try {
            val mapType = object : TypeToken<Map<String, String>>() {}
                .type

            val json = bundle.getString("parameter")
            val map = Gson().fromJson<Map<String, String?>>(json, mapType)

            // " 1.5 " comes back as "1.5". A blank value is returned as "", not null.
            map["price_point"]?.trim()
        } catch (e: Throwable) {
            null
        }
    }
}
