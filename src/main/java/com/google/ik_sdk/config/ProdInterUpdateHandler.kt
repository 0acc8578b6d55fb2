/*
 * Reacts to a remote config update by reloading the prod_data_inter value only when that key
 * changed. It parses the value into IKSdkProdInterDto and saves it through SaveInterConfigAction
 * on the IO dispatcher, with any exception swallowed by runCatching.
 */
package com.google.ik_sdk.config

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveInterConfigAction
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdInterDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProdInterUpdateHandler(private val update: ConfigUpdate) {

    suspend fun handle() {
        runCatching {
            if (update.updatedKeys.contains("prod_data_inter")) {
                val raw = RemoteConfigManager.remoteConfig?.getString("prod_data_inter")
                val dto = SDKDataHolder.getObject(raw, IKSdkProdInterDto::class.java)
                // Saving is skipped when parsing failed or the data is null or empty.
                if (!dto?.data.isNullOrEmpty() && dto != null) {
                    val repo = AdDataRepository.getInstance()
                    // Without a repository instance nothing is saved.
                    if (repo != null) {
                        withContext(Dispatchers.IO) {
                            SaveInterConfigAction(repo, dto).invoke()
                        }
                    }
                }
            }
        }
    }
}
