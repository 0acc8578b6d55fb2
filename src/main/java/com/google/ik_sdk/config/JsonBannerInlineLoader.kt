/*
 * Loads the inline banner config from a supplied JSON object instead of remote config. It parses
 * that config and saves it through the repository on the IO dispatcher.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveBannerInlineCoroutine
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerInlineDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class JsonBannerInlineLoader(
    private val configJson: JSONObject?
) {

    suspend fun load() {
        runCatching {
            // getString throws when the key is absent, and runCatching catches that, so a missing
            // key just means nothing is saved.
            val data = configJson?.getString("sdk_data_banner_inline")
            val config = SDKDataHolder.getObjectSdk(data, IKSdkBannerInlineDto::class.java)

            config?.let {
                // This return exits load() directly, skipping the save when no repository is
                // available.
                val repository = AdDataRepository.getInstance() ?: return
                withContext(Dispatchers.IO) {
                    SaveBannerInlineCoroutine(repository, it)()
                }
            }
        }
    }
}
