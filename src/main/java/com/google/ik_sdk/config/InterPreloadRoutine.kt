/*
 * Parses the "sdk_data_inter" remote config string into an interstitial DTO and saves it through
 * the repository on the IO dispatcher.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveInterCoroutine
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkInterDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InterPreloadRoutine {
    @Suppress("UNCHECKED_CAST")
    suspend fun preload(): Result<Unit> = runCatching {
        val jsonData =
            RemoteConfigManager.remoteConfig?.getString("sdk_data_inter")
        val objSdk = SDKDataHolder.getObjectSdk(jsonData, IKSdkInterDto::class.java)
        objSdk?.let {
            AdDataRepository.getInstance()?.let { repository ->
                // the save task is a suspend block run on the IO dispatcher
                withContext(Dispatchers.IO) { SaveInterCoroutine(repository, objSdk)() }
            }
        }
    }
}
