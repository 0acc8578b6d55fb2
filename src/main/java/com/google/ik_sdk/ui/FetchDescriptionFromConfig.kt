package com.google.ik_sdk.ui

import com.dortalor.android.sdk.core.SDKDataHolder

class FetchDescriptionFromConfig(private val configMap: HashMap<String, String>?) {

    /**
     * Fetches the description from the configuration map under the SDK's description key,
     * falling back to the "ikn_des" entry when that value is missing or blank.
     *
     * @return The description, or null when none is found or the lookup fails.
     */
    fun fetch(): String? {
        return runCatching {
            // If the key lookup fails, the empty string is used as the key. A null map or missing
            // entry yields "", which forces the fallback.
            val btDescription = configMap?.let { map ->
                val btKey = runCatching { SDKDataHolder.FFun.getCBdKey() }.getOrNull() ?: ""
                map[btKey]
            } ?: ""
            // A blank primary value falls back to "ikn_des", which may still be absent and give
            // null.
            btDescription.takeIf { it.isNotBlank() }
                ?: configMap?.get("ikn_des")
        }.getOrNull()
    }
}
