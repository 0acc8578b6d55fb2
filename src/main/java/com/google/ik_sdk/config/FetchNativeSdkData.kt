/*
 * Reads the native-ad JSON string from remote config, parses it into a native DTO and saves it
 * through the ad data repository on the IO dispatcher.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveNativeCoroutine
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkNativeDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Exceptions from parsing or saving become a failed Result, while a null DTO or a missing
 * repository ends early with a successful Result.
 */
suspend fun FetchNativeSdkData(): Result<Unit> = runCatching {
    val rawJson = RemoteConfigManager.remoteConfig?.getString("sdk_data_native")
    val nativeDto = SDKDataHolder.getObjectSdk(rawJson, IKSdkNativeDto::class.java) ?: return@runCatching

    val repository = AdDataRepository.getInstance() ?: return@runCatching

    withContext(Dispatchers.IO) {
        SaveNativeCoroutine(repository, nativeDto)()
    }
}
