/*
 * Reads prod_data_inter from Remote Config and parses it into IKSdkProdInterDto. It saves the
 * result via SaveInterConfigAction on the IO dispatcher only when its data list is non-empty;
 * thrown errors become a failed Result.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveInterConfigAction
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdInterDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object ProdInterLoader {
    /** Nguồn dữ liệu: [RemoteConfigManager.remoteConfig.getString] + parse */
    suspend fun load(): Result<Unit> = runCatching {
        val json = RemoteConfigManager.remoteConfig?.getString("prod_data_inter")
        val prodInter = SDKDataHolder.getObject(json, IKSdkProdInterDto::class.java)

        val items = prodInter?.data.orEmpty()
        if (items.isNotEmpty() && prodInter != null) {
            // A missing repository skips the save, and the Result is still a success.
            val callback = AdDataRepository.getInstance() ?: return@runCatching
            withContext(Dispatchers.IO) {
                val action = SaveInterConfigAction(callback, prodInter)
                action.invoke()
            }
        }
    }
}
