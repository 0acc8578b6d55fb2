/*
 * Reads the sdk_data_reward remote config string and parses it into IKSdkRewardDto. It stores the
 * result through SaveSdkRewardAction on the IO dispatcher, with failures swallowed by runCatching.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveSdkRewardAction
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkRewardDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RewardDataLoader {

    suspend fun load() {
        runCatching {
            val raw: String? = RemoteConfigManager.remoteConfig
                ?.getString("sdk_data_reward")
            val dto: IKSdkRewardDto? = SDKDataHolder.getObjectSdk(raw, IKSdkRewardDto::class.java)
            // No emptiness check is made here: any non-null parsed object is saved.
            if (dto != null) {
                val repo = AdDataRepository.getInstance()
                if (repo != null) {
                    withContext(Dispatchers.IO) {
                        SaveSdkRewardAction(repo, dto).invoke()
                    }
                }
            }
        }
    }
}
