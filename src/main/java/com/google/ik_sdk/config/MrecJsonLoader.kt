package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveMrecCoroutine
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkMRECDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * JSONObject.getString throws when the key is absent; runCatching turns that, and any save
 * failure, into a failed Result instead of throwing.
 */
internal suspend fun loadMrecJson(json: JSONObject?) = runCatching {
    // Parse the MREC config from the JSON and hand it to the repository on the IO dispatcher
    val mrecDto = SDKDataHolder.getObjectSdk(
        json?.getString("sdk_data_mrec"), IKSdkMRECDto::class.java
    )
    // Nothing is saved when parsing yields null or no repository instance exists.
    if (mrecDto != null) {
        val repository = AdDataRepository.getInstance()
        if (repository != null) {
            withContext(Dispatchers.IO) { SaveMrecCoroutine(repository, mrecDto)() }
        }
    }
}
