/*
 * Reads the banner-collapse entry from the remote config, parses it into IKSdkBannerCollapseDto
 * and saves it through the repository on the IO dispatcher; any thrown exception becomes a failed
 * Result.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveBannerCollapseAction
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BannerCollapseConfigLoader() {
    suspend fun load(): Result<Unit> = runCatching {
        val removeAdsConfig: String? = RemoteConfigManager.remoteConfig?.getString("sdk_data_bn_cl")
        SDKDataHolder.getObjectSdk(
            removeAdsConfig,
            IKSdkBannerCollapseDto::class.java
        )
            .takeIf { it != null }
            ?.let {
                // If no parsed object or no repository instance is available, the save is skipped
                // and load still returns success.
                val dao = AdDataRepository.getInstance()
                dao?.let { _db ->
                    withContext(Dispatchers.IO) {
                        SaveBannerCollapseAction(_db, it).invoke()
                    }
                }
            }
    }
}
