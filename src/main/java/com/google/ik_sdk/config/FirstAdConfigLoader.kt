/*
 * Reads the first-ad config from remote config, parses it and saves it to the ad repository on the
 * IO dispatcher.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveFirstAdCoroutine
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkFirstAdDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FirstAdConfigLoader {

    /**
     * Exceptions end up as a failed Result; a missing remote config, unparsed data or absent
     * repository still yields success with nothing saved.
     */
    suspend fun load(): Result<Unit> = runCatching {
        val remote = RemoteConfigManager.remoteConfig
        val raw = remote?.getString("sdk_data_first_config")
        val firstAd = SDKDataHolder.getObject(raw, IKSdkFirstAdDto::class.java)
        firstAd?.let {
            AdDataRepository.getInstance()?.let { repo ->
                withContext(Dispatchers.IO) { SaveFirstAdCoroutine(repo, it)() }
            }
        }
    }
}
