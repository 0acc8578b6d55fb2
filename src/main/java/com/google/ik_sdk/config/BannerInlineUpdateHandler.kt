/*
 * Saves the inline banner config when a remote config update lists its key. The value is read from
 * the shared remote config, parsed into an inline banner DTO and stored through a save coroutine
 * run on the IO dispatcher.
 */
package com.google.ik_sdk.config

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveBannerInlineCoroutine
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerInlineDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BannerInlineUpdateHandler(
    private val configUpdate: ConfigUpdate
) {

    suspend fun handle() {
        // Failures in reading, parsing or saving are caught and dropped, so callers never see an
        // exception.
        runCatching {
            if (configUpdate.updatedKeys.contains("sdk_data_banner_inline")) {
                val remoteConfig = RemoteConfigManager.remoteConfig
                val data = remoteConfig?.getString("sdk_data_banner_inline")
                val config = SDKDataHolder.getObjectSdk(data, IKSdkBannerInlineDto::class.java)

                config?.let {
                    // Because runCatching is inline, this return leaves handle() at once, with
                    // nothing saved.
                    val repository = AdDataRepository.getInstance() ?: return
                    withContext(Dispatchers.IO) {
                        SaveBannerInlineCoroutine(repository, it)()
                    }
                }
            }
        }
    }
}
