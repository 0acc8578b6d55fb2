/*
 * Reads the sdk_data_ncl JSON from Remote Config and parses it into IKSdkCustomNCLDto. When it
 * holds items, load saves it through SaveCustomNclAction on the IO dispatcher; any exception comes
 * back as a failed Result.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveCustomNclAction
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkCustomNCLDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object CustomNclLoader {
    /** Nguồn dữ liệu: [RemoteConfigManager.remoteConfig.getString] + parse */
    suspend fun load(): Result<Unit> = runCatching {
        val json = RemoteConfigManager.remoteConfig?.getString("sdk_data_ncl")
        val customNclDto = SDKDataHolder.getObject(json, IKSdkCustomNCLDto::class.java)

        val items = customNclDto?.data.orEmpty()
        if (items.isNotEmpty() && customNclDto != null) {
            // With no repository instance the load ends early but still returns success.
            val callback = AdDataRepository.getInstance() ?: return@runCatching
            withContext(Dispatchers.IO) {
                val action = SaveCustomNclAction(callback, customNclDto)
                action.invoke()
            }
        }
    }
}
