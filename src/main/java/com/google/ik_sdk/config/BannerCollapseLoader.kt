/*
 * Supplies the collapsible banner adapter config by decoding a value through SDKDataHolder once,
 * caching it in AdConfigStore, and returning the backup config's bannerCollapse entry instead
 * whenever its single ad unit id is non-blank.
 */
package com.google.ik_sdk.config

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto

class BannerCollapseLoader {

    operator fun invoke(): IKAdapterDto? {
        // Decoding runs only while the cache is null, and a thrown or null decode leaves it null,
        // so each later call retries.
        if (AdConfigStore.adapterCollapsible == null) {
            AdConfigStore.adapterCollapsible = runCatching {
                SDKDataHolder.getObjectSdk(
                    "RHBZYujnVcBrQQhAiVsFqvPBBR4aAALa3cIqiXZu4uS2AvKP9fWn5mHnK4CZ5fhD8aA/UJjCFstSGVvI01OONpSztLdhXJNniYhC/b/TDmAIt1xWKiknrr/pJEYhnqDXDmoxQhCMareXgfF4h3wLhrCy+BmuJfOcqMfVWmnxYrBdmLwTWR0OSv1S5H+xJK+1Ax1Fakw3rJ34Rnpy0gqHhqs77ElpNUqhTawSO0BOrdXQqM+fcn7BfZXsPF2dvoYYj8WL1VqzJ49zP4DRKxvzWIcXA9A9cz4PsQwDMdl343Y=",
                    IKAdapterDto::class.java
                )
            }.getOrNull()
        }

        val backupCollapse = AdConfigStore.backupAdConfig?.bannerCollapse

        // The backup config is used only when it carries a usable ad unit id
        val adUnitId = backupCollapse?.single?.adUnitId
        return if (adUnitId.isNullOrBlank()) {
            AdConfigStore.adapterCollapsible
        } else {
            backupCollapse ?: AdConfigStore.adapterCollapsible
        }

    }

}
