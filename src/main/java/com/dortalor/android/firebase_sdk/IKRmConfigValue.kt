/*
 * Holds a remote-config value as text plus a source number, built from a Firebase value or from
 * any object's string form, and converts the text on demand.
 */
package com.dortalor.android.firebase_sdk

import androidx.annotation.Keep
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

@Keep
data class IKRmConfigValue(
    var value: String? = "",
    var source: Int = 0
) {

    constructor(value: FirebaseRemoteConfigValue?) : this(value?.asString(), value?.source ?: 0)

    constructor(value: Any? = "", source: Int = 0) : this(value.toString(), source)

    fun getBoolean(): Boolean? {
        return try {
            // Only text equal to "true", in any letter case, gives true; null text stays null.
            value?.toBoolean()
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

    fun getDouble(): Double? {
        return try {
            // Null or unparsable text gives 0.0 instead of null, e.g. "1.5" gives 1.5 but "abc"
            // gives 0.0.
            value?.toDoubleOrNull()?:0.0
        } catch (e: Exception) {
            null
        }
    }

    fun getLong(): Long? {
        return try {
            value?.toLongOrNull()?:0L
        } catch (e: Exception) {
            null
        }
    }
}
