/*
 * Converts the "sdk_data_mrec" remote config string to an MREC DTO and saves it through the ad
 * repository on the IO dispatcher; a null DTO or repository skips the save.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveMrecCoroutine
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkMRECDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PreloadMrecAction {
    suspend operator fun invoke() {
        // Every throwable, including one from the save, is swallowed, so callers never see a
        // failure.
        try {
            val mrecJson = RemoteConfigManager.remoteConfig?.getString("sdk_data_mrec")
            SDKDataHolder.getObjectSdk(
                mrecJson, IKSdkMRECDto::class.java
            )?.let { dto ->
                AdDataRepository.getInstance()?.let { repo ->
                    withContext(Dispatchers.IO) { SaveMrecCoroutine(repo, dto).invoke() }
                }
            }
        } catch (_: Throwable) {
        }
    }
}
