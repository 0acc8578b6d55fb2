/*
 * Reads the sdk_data_banner remote config value, turns it into a banner DTO and stores it through
 * a save action on the IO dispatcher.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveBannerAction
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadBannerRemote() = runCatching {
    // Update Banner config from remote config and hand it to the repository
    val bannerDto = SDKDataHolder.getObjectSdk(
        RemoteConfigManager.remoteConfig?.getString("sdk_data_banner"), IKSdkBannerDto::class.java
    )
    // If the DTO or the repository is null, nothing is written; runCatching returns any thrown
    // exception as a failed Result.
    if (bannerDto != null) {
        val repository = AdDataRepository.getInstance()
        if (repository != null) {
            withContext(Dispatchers.IO) { SaveBannerAction(repository, bannerDto)() }
        }
    }
}
