package com.google.ik_sdk.ui

import com.dortalor.android.sdk.core.SDKDataHolder

class FetchTitleFromConfig(private val configMap: HashMap<String, String>?) {

    /**
     * Fetches the title from the configuration map under the SDK's title key,
     * falling back to the "ikn_title" entry when that value is missing or blank.
     *
     * @return The title, or null when none is found or the lookup fails.
     */
    fun fetch(): String? {
        return runCatching {
            // If the key lookup fails, the empty string is used as the key. A null map or missing
            // entry yields "", which triggers the fallback.
            val btTitle = configMap?.let { map ->
                val btKey = runCatching { SDKDataHolder.FFun.getCTtKey() }.getOrNull() ?: ""
                map[btKey]
            } ?: ""
            // A blank primary value falls back to "ikn_title", which may itself be absent and give
            // null.
            btTitle.takeIf { it.isNotBlank() }
                ?: configMap?.get("ikn_title")
        }.getOrNull()
    }
}
