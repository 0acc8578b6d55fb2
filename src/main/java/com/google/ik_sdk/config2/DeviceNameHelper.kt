/*
 * Builds a display name for the device from Build.MANUFACTURER and Build.MODEL, using
 * capitalizeWords. It also checks whether any registered activity's class name matches a
 * ConnectionManager2.items pattern, reading the registry through filteredRegistrySnapshot.
 */
package com.google.ik_sdk.config2

import android.os.Build
import android.text.TextUtils

internal object DeviceNameHelper {

    fun getDeviceName(): String? {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The prefix check is case-sensitive. For example, manufacturer "Google" with model "Pixel
        // 7" gives "Google Pixel 7".
        return if (model.startsWith(manufacturer)) {
            capitalizeWords(model)
        } else {
            "${capitalizeWords(manufacturer)} $model"
        }
    }

    suspend fun hasExcludedActivity(): Boolean {
        val snapshot = runCatching {
            filteredRegistrySnapshot { it.value != null }.values
        }.getOrNull() ?: return false
        // Returns true on the first class name that contains any pattern, ignoring case; empty
        // items or a failed snapshot give false.
        return snapshot.any { activity ->
            activity != null && ConnectionManager2.items.any { pattern ->
                activity.javaClass.name.contains(pattern, ignoreCase = true)
            }
        }
    }

    fun capitalizeWords(text: String?): String? {
        if (TextUtils.isEmpty(text)) return text
        val chars = text!!.toCharArray()
        val builder = StringBuilder()
        runCatching {
            var capitalizeNext = true
            for (char in chars) {
                when {
                    // Non-letters keep the flag set, so "9pro max" becomes "9Pro Max".
                    capitalizeNext && char.isLetter() -> {
                        builder.append(char.uppercaseChar())
                        capitalizeNext = false
                    }
                    char.isWhitespace() -> {
                        capitalizeNext = true
                        builder.append(char)
                    }
                    else -> builder.append(char)
                }
            }
        }
        return builder.toString()
    }
}
