/*
 * Acts only when a Remote Config update lists prod_data_open among its changed keys. It then reads
 * that value from RemoteConfigManager.remoteConfig and parses it as IKSdkProdOpenDto. Non-empty
 * data is saved via SaveOpenConfigAction on the IO dispatcher, and any exception is wrapped in a
 * failed Result.
 */
package com.google.ik_sdk.config

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveOpenConfigAction
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdOpenDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OpenDataLoader(private val update: ConfigUpdate) {

    suspend operator fun invoke(): Result<Unit> {
        return runCatching {
            // This stays unassigned when the key was not updated, and the call then succeeds
            // having done nothing.
            val dataOpen: String?

            if (update.updatedKeys.contains("prod_data_open")) {
                val remoteConfig = RemoteConfigManager.remoteConfig
                dataOpen = remoteConfig?.getString("prod_data_open")
                val open = SDKDataHolder.getObject(dataOpen, IKSdkProdOpenDto::class.java)

                if (!open?.data.isNullOrEmpty() && open != null) {
                    // With no repository instance, the result is success and nothing is written.
                    val dao = AdDataRepository.getInstance() ?: return Result.success(Unit)
                    withContext(Dispatchers.IO) { SaveOpenConfigAction(dao, open).invoke() }
                }

            }
        }
    }
}
