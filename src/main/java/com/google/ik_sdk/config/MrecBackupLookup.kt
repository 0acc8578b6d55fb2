/*
 * Picks the MREC adapter config: the backup config when its single ad unit id is non-blank,
 * otherwise a lazily parsed adapter cached in AdConfigStore.
 */
package com.google.ik_sdk.config

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto

internal class MrecBackupLookup() {
    suspend fun lookup(): IKAdapterDto? {
        if (AdConfigStore.adapterMrec == null) {
            // A parse failure stores null, so the next call tries again.
            AdConfigStore.adapterMrec = runCatching {
                SDKDataHolder.getObjectSdk("", IKAdapterDto::class.java)
            }.getOrNull()
        }
        // A blank id such as "  " counts as absent.
        val useBackupAd = AdConfigStore.backupAdConfig
            ?.mrec
            ?.single
            ?.adUnitId
            .isNullOrBlank()
            .not()
        return if (useBackupAd) AdConfigStore.backupAdConfig?.mrec ?: AdConfigStore.adapterMrec
        else AdConfigStore.adapterMrec
    }
}
