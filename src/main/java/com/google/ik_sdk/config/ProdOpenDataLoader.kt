/*
 * Reads the "prod_data_open" remote string and parses it into an IKSdkProdOpenDto; if it holds
 * data, saves it through the repository on the IO dispatcher, and turns exceptions into a failed
 * Result.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveOpenConfigAction
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdOpenDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ProdOpenDataLoader {
    suspend fun load(): Result<Unit> = runCatching {
        val config = RemoteConfigManager.remoteConfig
        val jsonString = config?.getString("prod_data_open")
        val sdkDto = SDKDataHolder.getObject(jsonString, IKSdkProdOpenDto::class.java)

        val action = sdkDto?.data
        // A null config, an unparsable string or an empty data list all end in success with
        // nothing saved.
        if (action == null || action.isEmpty()) {
            return@runCatching
        }

        if (sdkDto != null) {
            // If there is no repository instance, the parsed DTO is dropped without error.
            AdDataRepository.getInstance()?.let { repo ->
                withContext(Dispatchers.IO) {
                    SaveOpenConfigAction(repo, sdkDto).invoke()
                }
            }
        }
    }
}
