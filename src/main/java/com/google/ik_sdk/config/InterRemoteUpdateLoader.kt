/*
 * Handles a remote config update for the inter config: only when sdk_data_inter is among the
 * updated keys is its value read, turned into a DTO and saved.
 */
package com.google.ik_sdk.config

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveInterCoroutine
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkInterDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadInterFromUpdate(update: ConfigUpdate) = runCatching {
    if (update.updatedKeys.contains("sdk_data_inter")) {
        val interDto = SDKDataHolder.getObjectSdk(
            RemoteConfigManager.remoteConfig?.getString("sdk_data_inter"),
            IKSdkInterDto::class.java
        )
        if (interDto != null) {
            val repository = AdDataRepository.getInstance()
            if (repository != null) {
                // The save runs on the IO dispatcher; an exception here or in parsing comes back
                // as a failed Result.
                withContext(Dispatchers.IO) { SaveInterCoroutine(repository, interDto)() }
            }
        }
    }
}
