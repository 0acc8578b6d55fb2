/*
 * Runs on a remote config update: when the reward key changed, it re-reads that key, parses it and
 * saves it through the repository on the IO dispatcher.
 */
package com.google.ik_sdk.config

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveSdkRewardAction
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkRewardDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RewardConfigUpdateHandler(private val update: ConfigUpdate) {

    suspend fun handle(): Result<Unit> = runCatching {
        // Other keys changing leaves stored reward data untouched and returns success.
        if (update.updatedKeys.contains("sdk_data_reward")) {
            val remote = RemoteConfigManager.remoteConfig
            val raw = remote?.getString("sdk_data_reward")
            val reward = SDKDataHolder.getObjectSdk(raw, IKSdkRewardDto::class.java)
            // Nothing is saved when parsing gives null or no repository exists; exceptions become
            // a failed Result.
            reward?.let { dto ->
                AdDataRepository.getInstance()?.let { repo ->
                    withContext(Dispatchers.IO) { SaveSdkRewardAction(repo, dto)() }
                }
            }
        }
    }
}
