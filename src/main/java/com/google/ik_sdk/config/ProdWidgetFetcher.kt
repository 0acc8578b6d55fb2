/*
 * Reads the "prod_data_widget" Remote Config string and maps it to IKSdkProdWidgetDto through
 * SDKDataHolder. When its data is non-empty and a repository instance exists, it saves the data
 * with SaveWidgetAction on the IO dispatcher.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveWidgetAction
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProdWidgetFetcher {
    suspend operator fun invoke(): Result<Unit> = runCatching {
        val raw = RemoteConfigManager.remoteConfig?.getString("prod_data_widget")
        val wrapper = SDKDataHolder.getObject(raw, IKSdkProdWidgetDto::class.java)

        // The explicit wrapper null check lets Kotlin smart-cast wrapper for the SaveWidgetAction
        // call below.
        if (!wrapper?.data.isNullOrEmpty() && wrapper != null) {
            val repository = AdDataRepository.instance
            // With no repository instance the widget data is dropped and the call still returns
            // success.
            repository?.let { nonNullRepo ->
                withContext(Dispatchers.IO) {
                    SaveWidgetAction(nonNullRepo, wrapper).invoke()
                }
            }
        }
    }
}
