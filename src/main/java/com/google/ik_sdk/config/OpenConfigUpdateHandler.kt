/*
 * Runs on a remote config update: when the open-ad key changed, it re-reads that key, parses it
 * and saves it through the repository on the IO dispatcher.
 */
package com.google.ik_sdk.config

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveSdkOpenAction
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkOpenDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OpenConfigUpdateHandler(private val update: ConfigUpdate) {
    suspend fun handle(): Result<Unit> = runCatching {
        // Updates that don't touch this key succeed at once without reading remote config.
        if (update.updatedKeys.contains("sdk_data_open")) {
            val remote = RemoteConfigManager.remoteConfig
            val raw = remote?.getString("sdk_data_open")
            val open = SDKDataHolder.getObjectSdk(raw, IKSdkOpenDto::class.java)

            // A null parse result or missing repository skips the save; any thrown exception
            // becomes a failed Result.
            open?.let { dto ->
                AdDataRepository.getInstance()?.let { repo ->
                    withContext(Dispatchers.IO) { SaveSdkOpenAction(repo, dto)() }
                }
            }
        }
    }
}
