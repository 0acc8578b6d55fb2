/*
 * Reads the open-ad entry from a supplied JSON object, parses it into IKSdkOpenDto and saves it
 * through the repository on the IO dispatcher.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveSdkOpenAction
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkOpenDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class OpenConfigLoader(private val remoteConfig: JSONObject?) {
    suspend fun load(): Result<Unit> = runCatching {
        // JSONObject.getString throws when the key is absent, and runCatching returns that as a
        // failure; a null object passes null to the parser.
        val removeAdsConfig: String? = remoteConfig?.getString("sdk_data_open")
        SDKDataHolder.getObjectSdk(
            removeAdsConfig,
            IKSdkOpenDto::class.java
        )
            ?.let {
                val dao = AdDataRepository.getInstance()
                dao?.let { _db ->
                    withContext(Dispatchers.IO) {
                        SaveSdkOpenAction(_db, it).invoke()
                    }
                }
            }
    }
}
