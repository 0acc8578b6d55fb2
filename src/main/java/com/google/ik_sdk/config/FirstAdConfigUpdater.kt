/*
 * Handles a Firebase Remote Config update: only when sdk_data_first_config is among the changed
 * keys does it parse the current value into IKSdkFirstAdDto and persist it with
 * SaveFirstAdCoroutine on the IO dispatcher.
 */
package com.google.ik_sdk.config

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveFirstAdCoroutine
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkFirstAdDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FirstAdConfigUpdater(private val update: ConfigUpdate) {

    suspend operator fun invoke() {
        // Exceptions from parsing or saving are swallowed here, so a bad update never reaches the
        // caller.
        runCatching {
            if (update.updatedKeys.contains("sdk_data_first_config")) {
                val firstAdDto = SDKDataHolder
                    .getObject(
                        RemoteConfigManager.remoteConfig?.getString("sdk_data_first_config"),
                        IKSdkFirstAdDto::class.java
                    )
                firstAdDto?.let {
                    withContext(Dispatchers.IO) {
                        // The save is skipped while no AdDataRepository instance exists.
                        SaveFirstAdCoroutine(AdDataRepository.instance ?: return@withContext, it)()
                    }
                }
            }
        }
    }

}
