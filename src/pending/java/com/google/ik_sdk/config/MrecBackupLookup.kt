package com.google.ik_sdk.config

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto

internal class MrecBackupLookup() {
    suspend fun lookup(): IKAdapterDto? {
        // Parsed once and cached; if parsing fails it stays null, so the next call tries again.
        if (BackupAdHolder.adapterMrec == null) {
            BackupAdHolder.adapterMrec = runCatching {
                SDKDataHolder.getObjectSdk("", IKAdapterDto::class.java)
            }.getOrNull()
        }
        // Backup config is used only when its single ad unit id is non-blank.
        val useBackupAd = BackupAdHolder.backupAdConfig
            ?.mrec
            ?.single
            ?.adUnitId
            .isNullOrBlank()
            .not()
        return if (useBackupAd) BackupAdHolder.backupAdConfig?.mrec ?: BackupAdHolder.adapterMrec
        else BackupAdHolder.adapterMrec
    }
}
