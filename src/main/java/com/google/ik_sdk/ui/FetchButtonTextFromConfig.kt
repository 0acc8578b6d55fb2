package com.google.ik_sdk.ui

import com.dortalor.android.sdk.core.SDKDataHolder

class FetchButtonTextFromConfig(private val configMap: HashMap<String, String>?) {

    /**
     * Fetches the button text from the configuration map under the SDK's button text key.
     *
     * @return The button text, or null when the configuration map is null, has no such
     * entry, or the lookup fails.
     */
    fun fetch(): String? {
        return runCatching {
            // Unlike the title and description, there is no fallback entry. A blank value is
            // returned as it is, and a failed key lookup uses the empty string as the key.
            configMap?.let { map ->
                val btKey =
                    runCatching { SDKDataHolder.FFun.getCBtTtKey() }.getOrNull() ?: ""
                map[btKey]
            }
        }.getOrNull()
    }
}
