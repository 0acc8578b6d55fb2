/*
 * Parses prod_data_reward from a supplied JSONObject into IKSdkProdRewardDto and, if its data list
 * has entries, stores it with SaveRewardConfigAction on the IO dispatcher.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveRewardConfigAction
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class ProdRewardLoader(
    private val remoteData: JSONObject?
) {
    suspend fun load(): Result<Unit> = runCatching {
        // JSONObject.getString throws when the key is absent, and runCatching turns that into a
        // failed Result; a null object yields null json instead.
        val json = remoteData?.getString("prod_data_reward")

        val prodReward = SDKDataHolder.getObject(json, IKSdkProdRewardDto::class.java)
        val items = prodReward?.data.orEmpty()

        if (items.isNotEmpty() && prodReward != null) {
            val callback = AdDataRepository.getInstance() ?: return@runCatching
            withContext(Dispatchers.IO) {
                val action = SaveRewardConfigAction(callback, prodReward)
                action.invoke()
            }
        }
    }
}
