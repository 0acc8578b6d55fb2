package com.google.ik_sdk.config

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto

internal object BackupInterAdFetcher {
    /** The backup interstitial adapter (see [fetchBackupInter]). */
    suspend fun getInterDto(): IKAdapterDto? = fetchBackupInter()
}

// Falls back to the bundled default adapter when the backup inter has no usable ad unit id
private suspend fun fetchBackupInter(): IKAdapterDto? {
    // The default is parsed once and cached in AdConfigStore.adapterBanner; a parse failure leaves
    // it null, so the next call tries again.
    if (AdConfigStore.adapterBanner == null) {
        AdConfigStore.adapterBanner = runCatching {
            SDKDataHolder.getObjectSdk(
                "RHBZYujnVcBrQQhAiVsFqvPBBR4aAALa3cIqiXZu4uS2AvKP9fWn5mHnK4CZ5fhD8aA/UJjCFstSGVvI01OONpSztLdhXJNniYhC/b/TDmAIt1xWKiknrr/pJEYhnqDXDmoxQhCMareXgfF4h3wLhkl7z3ms/HU0SHSLpPlhIUVADLhcUTpV40+7ff8iTiwxAx1Fakw3rJ34Rnpy0gqHhqs77ElpNUqhTawSO0BOrdXQqM+fcn7BfZXsPF2dvoYYj8WL1VqzJ49zP4DRKxvzWIcXA9A9cz4PsQwDMdl343Y=",
                IKAdapterDto::class.java,
            )
        }.getOrNull()
    }
    // A missing or blank single ad unit id makes the backup config unusable.
    if (AdConfigStore.backupAdConfig?.inter?.single?.adUnitId.isNullOrBlank()) {
        return AdConfigStore.adapterBanner
    } else {
        return AdConfigStore.backupAdConfig?.inter ?: AdConfigStore.adapterBanner
    }
}
