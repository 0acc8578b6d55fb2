/*
 * Returns the backup config's reward entry when it is usable, and otherwise an adapter parsed from
 * an embedded string and cached in AdConfigStore.adapterAppOpen.
 */
package com.google.ik_sdk.config

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto

object RewardAdapterLoader {
    fun load(): IKAdapterDto? {
        // Parsing runs only while the cache is null, so a failed parse, which stores null, is
        // tried again on the next call.
        if (AdConfigStore.adapterAppOpen == null) {
            AdConfigStore.adapterAppOpen = runCatching {
                SDKDataHolder.getObjectSdk(
                    "RHBZYujnVcBrQQhAiVsFqvPBBR4aAALa3cIqiXZu4uS2AvKP9fWn5mHnK4CZ5fhD8aA/UJjCFstSGVvI01OONpSztLdhXJNniYhC/b/TDmAIt1xWKiknrr/pJEYhnqDXDmoxQhCMareXgfF4h3wLhkl7z3ms/HU0SHSLpPlhIUUIO6sIUWqNpKNzy6hxzcmPAx1Fakw3rJ34Rnpy0gqHhqs77ElpNUqhTawSO0BOrdXQqM+fcn7BfZXsPF2dvoYYj8WL1VqzJ49zP4DRKxvzWIcXA9A9cz4PsQwDMdl343Y=",
                    IKAdapterDto::class.java
                )
            }.getOrNull()
        }

        val adCurrentId = AdConfigStore.backupAdConfig?.reward?.single?.adUnitId

        // A null or blank single ad unit id falls back to the cached adapter.
        val resultAd = if (adCurrentId.isNullOrBlank()) {
            AdConfigStore.adapterAppOpen
        } else {
            AdConfigStore.backupAdConfig?.reward ?: AdConfigStore.adapterAppOpen
        }
        return resultAd
    }

}
