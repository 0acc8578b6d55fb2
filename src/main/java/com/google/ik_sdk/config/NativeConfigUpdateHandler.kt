/*
 * Reacts to a real-time remote config update: when the native key is among the updated keys, it
 * reads that key, parses it into IKSdkNativeDto and saves it through the repository on the IO
 * dispatcher.
 */
package com.google.ik_sdk.config

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveNativeCoroutine
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkNativeDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NativeConfigUpdateHandler(
    private val update: ConfigUpdate,
) {
    /**
     * Any exception from reading, parsing or saving comes back as a failed Result.
     */
    suspend fun handle(): Result<Unit> = runCatching { handleSafely() }

    private suspend fun handleSafely() {
        // Updates without this key change nothing and still succeed.
        if ("sdk_data_native" in update.updatedKeys) {
            val removeAdsConfig: String? = RemoteConfigManager.remoteConfig
                ?.getString("sdk_data_native")

            SDKDataHolder.getObjectSdk(
                removeAdsConfig,
                IKSdkNativeDto::class.java
            )?.let {
                val dao = AdDataRepository.getInstance()
                dao?.let { _db ->
                    withContext(Dispatchers.IO) {
                        SaveNativeCoroutine(_db, it).invoke()
                    }
                }
            }
        }
    }
}
