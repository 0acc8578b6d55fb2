/*
 * Takes reward config from a given JSON object rather than remote config, parses it and saves it
 * through the repository on the IO dispatcher.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveSdkRewardAction
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkRewardDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class RewardJsonLoader(private val json: JSONObject?) {
    suspend fun load(): Result<Unit> = runCatching {
        // A null json gives a null raw value; a missing key makes getString throw JSONException,
        // which runCatching turns into a failed Result.
        val raw = json?.getString("sdk_data_reward")
        val reward = SDKDataHolder.getObjectSdk(raw, IKSdkRewardDto::class.java)

        reward?.let { dto ->
            AdDataRepository.getInstance()?.let { repo ->
                withContext(Dispatchers.IO) { SaveSdkRewardAction(repo, dto)() }
            }
        }
    }
}
