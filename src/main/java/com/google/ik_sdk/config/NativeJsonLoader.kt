/*
 * Reads the native config from the sdk_data_native field of a given JSON object, not from remote
 * config, and saves it as a native DTO.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveNativeCoroutine
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkNativeDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * If the JSON has no sdk_data_native, getString throws and runCatching returns a failed Result.
 */
internal suspend fun loadNativeJson(json: JSONObject?) = runCatching {
    // Parse the Native config from the JSON and hand it to the repository
    val nativeDto = SDKDataHolder.getObjectSdk(
        json?.getString("sdk_data_native"), IKSdkNativeDto::class.java
    )
    if (nativeDto != null) {
        val repository = AdDataRepository.getInstance()
        if (repository != null) {
            withContext(Dispatchers.IO) { SaveNativeCoroutine(repository, nativeDto)() }
        }
    }
}
