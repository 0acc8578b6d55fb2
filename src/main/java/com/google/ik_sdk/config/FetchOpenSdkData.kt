/*
 * Reads the open-ad JSON string from remote config, turns it into an open DTO and stores it with
 * the repository's save action on the IO dispatcher.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveSdkOpenAction
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkOpenDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A parse or save exception yields a failed Result, but a null DTO or repository returns success
 * with nothing saved.
 */
suspend fun FetchOpenSdkData(): Result<Unit> = runCatching {
    val rawJson = RemoteConfigManager.remoteConfig?.getString("sdk_data_open")
    val openDto = SDKDataHolder.getObjectSdk(rawJson, IKSdkOpenDto::class.java) ?: return@runCatching

    val repository = AdDataRepository.getInstance() ?: return@runCatching
    withContext(Dispatchers.IO) {
        SaveSdkOpenAction(repository, openDto)()
    }
}
