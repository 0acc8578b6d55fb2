/*
 * Reads the backup ad config from remote config, parses it into a backup DTO and, when that yields
 * an object and a repository exists, saves it on the IO dispatcher; any thrown error becomes a
 * failed Result.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveBackupAdAction

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBackupAdDto

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackupConfigSyncJob {

    suspend fun run(): Result<Unit> {
        return try {
            val main = RemoteConfigManager.remoteConfig
            val raw = main?.getString("sdk_data_backup_config")
            // A parse exception becomes null here, so a malformed string still ends as success
            // with nothing saved.
            val backup = try { SDKDataHolder.getObjectSdk(raw, IKSdkBackupAdDto::class.java) } catch (e: Exception) { null }
            if (backup != null) {
                // The freshly parsed config is saved.
                val toSave = backup
                AdDataRepository.getInstance()?.let { repo ->
                    withContext(Dispatchers.IO) { SaveBackupAdAction(repo, toSave)() }
                }
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
