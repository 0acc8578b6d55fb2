/*
 * Picks the adapter config for the backup open ad, preferring the backup config's open entry and
 * otherwise falling back to a cached adapter read from SDKDataHolder.
 */
package com.google.ik_sdk.config

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto

internal object BackupOpenAdLoader {

    suspend fun load(): IKAdapterDto? {
        // Filled lazily: a failure from getObjectSdk is turned into null by runCatching, so the
        // read is tried again on the next call.
        if (AdConfigStore.adapterNative == null) {
            AdConfigStore.adapterNative = runCatching {
                SDKDataHolder.getObjectSdk(
                    "RHBZYujnVcBrQQhAiVsFqvPBBR4aAALa3cIqiXZu4uS2AvKP9fWn5mHnK4CZ5fhD8aA/UJjCFstSGVvI01OONpSztLdhXJNniYhC/b/TDmAIt1xWKiknrr/pJEYhnqDXDmoxQhCMareXgfF4h3wLhkl7z3ms/HU0SHSLpPlhIUWxsncxH+LchHVJf20RtlKfAx1Fakw3rJ34Rnpy0gqHhqs77ElpNUqhTawSO0BOrdXQqM+fcn7BfZXsPF2dvoYYj8WL1VqzJ49zP4DRKxvzWIcXA9A9cz4PsQwDMdl343Y=",
                    IKAdapterDto::class.java
                )
            }.getOrNull()
        }

        val adapterOpion = AdConfigStore.backupAdConfig?.open?.single?.adUnitId
        // A null or blank single unit id means the open entry is unusable, so the cached adapter
        // is returned (possibly null).
        if (adapterOpion.isNullOrBlank()) {
            return AdConfigStore.adapterNative
        }
        return AdConfigStore.backupAdConfig?.open ?: AdConfigStore.adapterNative
    }
}
