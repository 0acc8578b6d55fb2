/*
 * Reads the inline-banner entry from the remote config, parses it into IKSdkBannerInlineDto and
 * saves it through the repository, with the save running on the IO dispatcher while the caller
 * suspends.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveBannerInlineCoroutine
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerInlineDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BannerInlineConfigLoader() {
    suspend fun load(): Result<Unit> = runCatching {
        val removeAdsConfig: String? = RemoteConfigManager.remoteConfig?.getString("sdk_data_banner_inline")
        SDKDataHolder.getObjectSdk(
            removeAdsConfig,
            IKSdkBannerInlineDto::class.java
        )
            .takeIf { it != null }
            ?.let {
                val dao = AdDataRepository.getInstance()
                dao?.let { _db ->
                    withContext(Dispatchers.IO) {
                        // Exceptions from the parse or from this save are caught by runCatching
                        // and returned as a failed Result.
                        SaveBannerInlineCoroutine(_db, it).invoke()
                    }
                }
            }
    }
}
