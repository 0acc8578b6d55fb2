/*
 * Wraps a remote config value as a string with its source code and offers typed reads of it. The
 * Firebase constructor takes asString and source, giving null and 0 for a null value. The Any
 * constructor stores toString(), so a null argument becomes "null".
 */
package com.meltato.android.sdk.model.dto

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

data class SdkRemoteConfigDto(
    var value: String? = "",
    var source: Int = 0
) {
    constructor(value: FirebaseRemoteConfigValue?) : this(
        value?.asString(),
        value?.source ?: 0
    )

    constructor(value: Any? = "", source: Int = 0) : this(
        value.toString(),
        source
    )

    fun getBoolean(): Boolean? {
        return try {
            // toBoolean is true only for "true" in any case; other text gives false.
            value?.toBoolean()
        } catch (e: Exception) {
            null
        }
    }

    fun getDouble(): Double? {
        return try {
            // Null or non-numeric text gives 0.0 rather than null; getLong does the same with 0L.
            value?.toDoubleOrNull() ?: 0.0
        } catch (e: Exception) {
            null
        }
    }

    fun getLong(): Long? {
        return try {
            value?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            null
        }
    }

    fun getString(): String? {
        return try {
            value
        } catch (e: Exception) {
            null
        }
    }

}
