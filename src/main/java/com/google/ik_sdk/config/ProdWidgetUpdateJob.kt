/*
 * Reacts to a remote config update: only when prod_data_widget is among the changed keys does it
 * read that value from RemoteConfigManager.remoteConfig, parse it into an IKSdkProdWidgetDto and,
 * if its data is non-empty and a repository instance exists, save it through SaveWidgetAction on
 * the IO dispatcher.
 */
package com.google.ik_sdk.config

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveWidgetAction
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * When `prod_data_widget` is among the updated keys of [configUpdate], parses and saves it.
 */
internal class ProdWidgetUpdateJob(private val configUpdate: ConfigUpdate) {

    suspend fun run() {
        // Failures anywhere in the read, parse or save are swallowed, so run returns normally
        // whatever happens inside.
        runCatching {
            if (configUpdate.updatedKeys.contains("prod_data_widget")) {
                val rc = RemoteConfigManager.remoteConfig
                val string = rc?.getString("prod_data_widget")
                val dto = SDKDataHolder.getObject(string, IKSdkProdWidgetDto::class.java)
                if (!dto?.data.isNullOrEmpty() && dto != null) {
                    val h = AdDataRepository.getInstance()
                    if (h != null) {
                        withContext(Dispatchers.IO) {
                            SaveWidgetAction(h, dto)()
                        }
                    }
                }
            }
        }
    }
}
