/*
 * Picks the banner adapter config. It prefers the backup banner in the shared config store, and
 * otherwise uses a default parsed lazily from an embedded encoded string and cached in the store's
 * interstitial slot.
 */
package com.google.ik_sdk.config

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto

object BackupBannerResolver {

    // Uses the backup banner adapter only when it carries a non-blank single ad unit id.
    fun resolve(): IKAdapterDto? {
        // The embedded config is parsed only while the slot is null. A failed parse leaves it
        // null, so the next call tries again.
        if (AdConfigStore.adapterInterstitial == null) {
            AdConfigStore.adapterInterstitial =
                runCatching {
                    SDKDataHolder.getObjectSdk(
                        "RHBZYujnVcBrQQhAiVsFqvPBBR4aAALa3cIqiXZu4uS2AvKP9fWn5mHnK4CZ5fhD8aA/UJjCFstSGVvI01OONpSztLdhXJNniYhC/b/TDmAIt1xWKiknrr/pJEYhnqDXDmoxQhCMareXgfF4h3wLhkl7z3ms/HU0SHSLpPlhIUUrBkVC9fAInYA7zQb0lEZsAx1Fakw3rJ34Rnpy0gqHhkQThXmcC2tnLjQ28IEqiT9f6snwJNCZg0F2Osd+f40u5YRIcso7IZk8tqUifZbQY8I25U+Udmyu0TO0tFQ0ego=",
                        IKAdapterDto::class.java
                    )
                }.getOrNull()
        }

        // Example: a null backup config or an adUnitId of "  " makes this check true, so the
        // default is returned, and that default may itself be null.
        return if (
            AdConfigStore
                .backupAdConfig
                ?.banner
                ?.single
                ?.adUnitId
                .isNullOrBlank()
        ) {
            AdConfigStore.adapterInterstitial
        } else {
            AdConfigStore.backupAdConfig?.banner
                ?: AdConfigStore.adapterInterstitial
        }
    }
}
