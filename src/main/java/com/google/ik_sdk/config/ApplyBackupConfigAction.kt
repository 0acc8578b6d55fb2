/*
 * Reads the backup ad config string from the given JSON, parses it into an IKSdkBackupAdDto and
 * saves it through SaveBackupAdAction on the IO dispatcher. Any exception, including a missing key
 * from getString, ends up in the returned Result.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.SaveBackupAdAction
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBackupAdDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class ApplyBackupConfigAction(private val config: JSONObject?) {
    suspend operator fun invoke() = runCatching {
        val rawBackup = config?.getString("sdk_data_backup_config")
        // A parse failure becomes null, so nothing is saved.
        val config = try {
            SDKDataHolder.getObjectSdk(rawBackup,  IKSdkBackupAdDto::class.java)
        } catch (e: Exception) {
            null
        }
        if (config != null) {
            val adDataRepo = AdDataRepository.getInstance() ?: return@runCatching
            withContext(Dispatchers.IO) { SaveBackupAdAction(adDataRepo, config).invoke() }
        }
    }
}
