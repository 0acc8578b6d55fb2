/*
 * Saves the collapsible banner config whenever a remote config update touches its key. It reads
 * the fresh value from the shared remote config, parses it into a banner collapse DTO and hands it
 * to a save action on the IO dispatcher.
 */
package com.google.ik_sdk.config

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveBannerCollapseAction
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BannerCollapseUpdateHandler(
    private val configUpdate: ConfigUpdate
) {

    suspend fun handle() {
        // Any exception, whether from parsing, the missing repository path or the save, is
        // swallowed here, so handle() never throws.
        runCatching {
            // Updates that don't include this key are ignored entirely.
            if (configUpdate.updatedKeys.contains("sdk_data_bn_cl")) {
                val remoteConfig = RemoteConfigManager.remoteConfig
                val data = remoteConfig?.getString("sdk_data_bn_cl")
                val config = SDKDataHolder.getObjectSdk(data, IKSdkBannerCollapseDto::class.java)

                config?.let {
                    // runCatching is inline, so this return exits handle() itself and skips the
                    // save when no repository instance exists.
                    val repository = AdDataRepository.getInstance() ?: return
                    withContext(Dispatchers.IO) {
                        SaveBannerCollapseAction(repository, it)()
                    }
                }
            }
        }
    }
}
