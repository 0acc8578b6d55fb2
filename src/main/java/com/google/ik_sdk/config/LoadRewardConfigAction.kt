/*
 * Reads the prod_data_reward string from remote config, parses it into an IKSdkProdRewardDto and
 * saves it through SaveRewardConfigAction on the IO dispatcher. Exceptions are caught into the
 * returned Result.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveRewardConfigAction
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadRewardConfigAction() {


    suspend operator fun invoke() = runCatching {
        val remoteConfig = RemoteConfigManager.remoteConfig
        val prodDataReward = remoteConfig?.getString("prod_data_reward")
        val prodRewardDto =
            SDKDataHolder.getObject(
                prodDataReward,
                IKSdkProdRewardDto::class.java
            )

        // Stops when the DTO is null or its data is null or empty, so an empty reward list never
        // reaches the repository.
        if (prodRewardDto?.data.isNullOrEmpty() || prodRewardDto == null) {
            return@runCatching
        }
        // Without a repository instance, nothing is saved and the Result is still success.
        val adDataRepo =
            AdDataRepository.getInstance() ?: return@runCatching

        withContext(Dispatchers.IO) {
            SaveRewardConfigAction(adDataRepo, prodRewardDto).invoke()
        }

    }

}
