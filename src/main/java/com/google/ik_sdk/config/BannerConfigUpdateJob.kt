/*
 * Reacts to a remote config update: only when the banner key is among the updated keys does it
 * read the current banner string, parse it and save it through the repository on the IO
 * dispatcher.
 */
package com.google.ik_sdk.config

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveBannerAction

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerDto

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BannerConfigUpdateJob(private val configUpdate: ConfigUpdate) {

    suspend fun run(): Result<Unit> {
        return try {
            if (configUpdate.updatedKeys.contains("sdk_data_banner")) {
                // The value comes from RemoteConfigManager; the update object is used only for its
                // key set.
                val mainJson = RemoteConfigManager.remoteConfig?.getString("sdk_data_banner")
                val banner = SDKDataHolder.getObjectSdk(mainJson, IKSdkBannerDto::class.java)
                if (banner != null) {
                    AdDataRepository.getInstance()?.let { repo ->
                        withContext(Dispatchers.IO) { SaveBannerAction(repo, banner)() }
                    }
                }
            }
            // A missing key, a null parse result or a missing repository all still return success.
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
