/*
 * Loads the first-ad config from a supplied JSON object, parses it into a first-ad DTO and saves
 * it through the repository on the IO dispatcher.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveFirstAdCoroutine
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkFirstAdDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class JsonFirstAdLoader(
    private val configJson: JSONObject?
) {

    suspend fun load() {
        runCatching {
            val data = configJson?.getString("sdk_data_first_config")
            // This parses with getObject, whereas the banner loaders use getObjectSdk.
            val config = SDKDataHolder.getObject(data, IKSdkFirstAdDto::class.java)

            config?.let {
                // This return leaves load() without saving if the repository has no instance.
                val repository = AdDataRepository.getInstance() ?: return
                withContext(Dispatchers.IO) {
                    SaveFirstAdCoroutine(repository, it)()
                }
            }
        }
    }
}
