/*
 * Acts only when a Remote Config update includes prod_data_reward among its changed keys. It then
 * fetches that value from RemoteConfigManager.remoteConfig and parses it as IKSdkProdRewardDto.
 * Non-empty data is stored through SaveRewardConfigAction on the IO dispatcher, and exceptions
 * come back as a failed Result.
 */
package com.google.ik_sdk.config

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveRewardConfigAction
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RewardDataLoader2(private val update: ConfigUpdate) {

    suspend operator fun invoke(): Result<Unit> {
        return runCatching {

            // This is only assigned inside the key check, so an update without that key returns
            // success untouched.
            val dataReward: String?

            if (update.updatedKeys.contains("prod_data_reward")) {
                val remoteConfig = RemoteConfigManager.remoteConfig
                dataReward = remoteConfig?.getString("prod_data_reward")
                val reward = SDKDataHolder.getObject(
                    dataReward,
                    IKSdkProdRewardDto::class.java
                )

                if (!reward?.data.isNullOrEmpty() && reward != null) {
                    // A missing repository instance ends the call as success without saving.
                    val dao = AdDataRepository.getInstance() ?: return Result.success(Unit)
                    withContext(Dispatchers.IO) { SaveRewardConfigAction(dao, reward).invoke() }
                }

            }
        }
    }
}
