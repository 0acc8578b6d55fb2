/*
 * Reacts to a remote config update by re-reading sdk_data_backup_config from RemoteConfigManager
 * and saving the parsed IKSdkBackupAdDto through SaveBackupAdAction on the IO dispatcher.
 * Exceptions are caught into the returned Result.
 */
package com.google.ik_sdk.config

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveBackupAdAction
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBackupAdDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OnConfigUpdateBackupAction(private val update: ConfigUpdate) {
    suspend operator fun invoke() = runCatching {
        // Updates to other keys are ignored, and the Result is success.
        if (update.updatedKeys.contains("sdk_data_backup_config")) {
            val remoteConfig = RemoteConfigManager.remoteConfig
            val rawBackup = remoteConfig?.getString("sdk_data_backup_config")
            // A parse failure yields null, so a bad value leaves the stored backup untouched.
            val config = try {
               SDKDataHolder.getObjectSdk(rawBackup,  IKSdkBackupAdDto::class.java)
            } catch (e: Exception) {
                null
            }
            if (config != null) {
                // The freshly parsed config is saved.
                val itemAdConfig =
                    config
                // With no repository instance, the block returns without saving.
                val adDataRepo =
                    AdDataRepository.getInstance() ?: return@runCatching
                withContext(Dispatchers.IO) {
                    SaveBackupAdAction(
                        adDataRepo,
                        itemAdConfig
                    ).invoke()
                }
            }
        }

    }
}
