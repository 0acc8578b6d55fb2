/*
 * When a config update touches "sdk_data_o_lc", reads that remote string and acts on it. The
 * literal "empty" clears the stored open defaults; any other value is parsed into
 * IKSdkDataOpLocalDto items and saved on the IO dispatcher. Every exception inside is caught and
 * discarded, so callers never see a failure.
 */
package com.google.ik_sdk.config

import com.google.firebase.remoteconfig.ConfigUpdate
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

internal class SdkDataUpdater(
    private val update: ConfigUpdate
) {
    suspend fun updateSdkData() {
        runCatching {
            if (update.updatedKeys.contains("sdk_data_o_lc")) {
                val config = RemoteConfigManager.remoteConfig
                val sdkDataRaw = config?.getString("sdk_data_o_lc") ?: ""
                // Because runCatching is inline, this return leaves updateSdkData itself; a null
                // remote config also ends up here.
                if (sdkDataRaw.isBlank()) return

                // Surrounding whitespace is ignored, so " empty " also clears the stored defaults.
                if (sdkDataRaw.trim() == "empty") {
                    AdDataRepository.getInstance()?.let { repo ->
                        withContext(Dispatchers.IO) {
                            ClearOpenDefaultCoroutine(repo).invoke()
                        }
                    }
                } else {
                    // A parse exception, or a result that is not an ArrayList, yields an empty
                    // list instead of a failure.
                    val resultList = runCatching {
                        SDKDataHolder.getObjectSdk(
                            sdkDataRaw.trim(),
                            OenDataLocalTypeToken().type
                        ) as? ArrayList<IKSdkDataOpLocalDto> ?: arrayListOf()
                    }.getOrDefault(arrayListOf())
                    if (resultList.isNotEmpty()) {
                        // If there is no repository, the list is not saved, but the update time
                        // below is still written.
                        AdDataRepository.getInstance()?.let { repo ->
                            withContext(Dispatchers.IO) {
                                SaveOpenDefaultsAction(repo, resultList).invoke()
                            }
                        }
                        // The update time is only stored after a non-empty list was handed over
                        PreferenceStore.write(PreferenceKeys2.lastSdkUpdateTime, System.currentTimeMillis())
                    }
                }
            }
        }
    }
}
