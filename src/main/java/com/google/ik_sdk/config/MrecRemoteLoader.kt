/*
 * Handles a remote config update for MREC: when sdk_data_mrec is among the updated keys, its
 * current value is read, turned into an MREC DTO and saved on the IO dispatcher.
 */
package com.google.ik_sdk.config

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveMrecCoroutine
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkMRECDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadMrecRemote(update: ConfigUpdate) = runCatching {
    // Update MREC config from remote config and hand it to the repository
    if (update.updatedKeys.contains("sdk_data_mrec")) {
        val mrecDto = SDKDataHolder.getObjectSdk(
            RemoteConfigManager.remoteConfig?.getString("sdk_data_mrec"),
            IKSdkMRECDto::class.java
        )
        // With a null DTO or repository nothing is written, and the returned Result holds any
        // exception thrown along the way.
        if (mrecDto != null) {
            val repository = AdDataRepository.getInstance()
            if (repository != null) {
                withContext(Dispatchers.IO) { SaveMrecCoroutine(repository, mrecDto)() }
            }
        }
    }
}
