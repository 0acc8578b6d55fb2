package com.google.ik_sdk.ui

import com.dortalor.android.sdk.core.SDKDataHolder

class FetchImageFromConfig(private val configMap: HashMap<String, String>?) {

    /**
     * Fetches the image from the configuration map under the SDK's image key,
     * falling back to the "ikn_image" entry when that value is missing or blank.
     */
    fun fetch(): String? {
        return runCatching {
            // If the key lookup fails, the empty string is used as the key. A null map or missing
            // entry yields "", which triggers the fallback.
            val btTitle = configMap?.let { map ->
                val btKey = runCatching { SDKDataHolder.FFun.getCImKey() }.getOrNull() ?: ""
                map[btKey]
            } ?: ""
            // A blank primary value falls back to "ikn_image", which may be absent and give null.
            btTitle.takeIf { it.isNotBlank() } ?: configMap?.get("ikn_image")
        }.getOrNull()
    }
}
