/*
 * Syncs the local open-ad defaults from remote config: a blank value does nothing, the literal
 * "empty" clears the stored defaults, and otherwise the parsed list is saved through the
 * repository on the IO dispatcher.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.ClearOpenDefaultCoroutine
import com.google.ik_sdk.db.SaveOpenDefaultsAction

import com.dortalor.android.sdk.core.OenDataLocalTypeToken
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkDataOpLocalDto

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncRemoteConfigJob {

    suspend fun run() {
        try {
            val remoteConfig = RemoteConfigManager.remoteConfig
            val raw = remoteConfig?.getString("sdk_data_o_lc") ?: ""
            if (raw.isBlank()) return
            // Surrounding whitespace is ignored, so " empty " also clears.
            if (raw.trim() == "empty") {
                AdDataRepository.getInstance()?.let { repo ->
                    withContext(Dispatchers.IO) { ClearOpenDefaultCoroutine(repo)() }
                }
                return
            }
            // A parse error and a null result both become an empty list, which skips saving.
            val list = try {
                SDKDataHolder.getObjectSdk(
                    raw.trim(),
                    OenDataLocalTypeToken().type
                ) as ArrayList<*>? ?: arrayListOf<Any>()
            } catch (e: Throwable) {
                arrayListOf<Any>()
            }
            // The sync time is only stored when the remote list has entries
            if (list.isNotEmpty()) {
                AdDataRepository.getInstance()?.let { repo ->
                    withContext(Dispatchers.IO) { SaveOpenDefaultsAction(repo, list as List<IKSdkDataOpLocalDto>)() }
                }
                // The timestamp is written even when no repository instance exists.
                PreferenceStore.write(PreferenceKeys2.openLocalSyncTime, System.currentTimeMillis())
            }
        } catch (e: Throwable) { }
    }
}
