/*
 * Returns the inline banner adapter config, with the same caching in
 * AdConfigStore.adapterBannerInline and the same rule that a backup bannerInline entry with a
 * non-blank single ad unit id wins.
 */
package com.google.ik_sdk.config

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto

class BannerInlineLoader {

    operator fun invoke(): IKAdapterDto? {
        // A failed or null decode keeps the cache null, so the next call decodes again.
        if (AdConfigStore.adapterBannerInline == null) {
            AdConfigStore.adapterBannerInline = runCatching {
                SDKDataHolder.getObjectSdk("", IKAdapterDto::class.java)
            }.getOrNull()
        }

        val backupInline = AdConfigStore.backupAdConfig?.bannerInline
        // The backup config is used only when it carries a usable ad unit id
        val adUnitId = backupInline?.single?.adUnitId
        return if (adUnitId.isNullOrBlank()) {
            AdConfigStore.adapterBannerInline
        } else {
            backupInline ?: AdConfigStore.adapterBannerInline
        }
    }

}
