/*
 * Picks the native adapter config: the backup native config when its single ad unit id is
 * non-blank, otherwise an adapter parsed from an embedded string and cached in
 * AdConfigStore.adapterReward.
 */
package com.google.ik_sdk.config

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto

internal class NativeBackupLookup() {
    suspend fun lookup(): IKAdapterDto? {
        if (AdConfigStore.adapterReward == null) {
            // Parsing runs only while the cached value is null; a thrown exception yields null, so
            // a later call retries.
            AdConfigStore.adapterReward = runCatching {
                SDKDataHolder.getObjectSdk(
                    "RHBZYujnVcBrQQhAiVsFqvPBBR4aAALa3cIqiXZu4uS2AvKP9fWn5mHnK4CZ5fhD8aA/UJjCFstSGVvI01OONpSztLdhXJNniYhC/b/TDmAIt1xWKiknrr/pJEYhnqDXDmoxQhCMareXgfF4h3wLhkl7z3ms/HU0SHSLpPlhIUXskGrOhnwW4ZF3fXMjykHzAx1Fakw3rJ34Rnpy0gqHhkQThXmcC2tnLjQ28IEqiT9f6snwJNCZg0F2Osd+f40u5YRIcso7IZk8tqUifZbQY8I25U+Udmyu0TO0tFQ0ego=",
                    IKAdapterDto::class.java
                )
            }.getOrNull()
        }

        val useBackupAd = AdConfigStore.backupAdConfig
            ?.native
            ?.single
            ?.adUnitId
            .isNullOrBlank().not()

        return if (useBackupAd) AdConfigStore.backupAdConfig?.native ?: AdConfigStore.adapterReward
        else AdConfigStore.adapterReward
    }
}
