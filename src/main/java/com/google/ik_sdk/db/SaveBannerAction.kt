/*
 * Replaces the stored SDK banner, clearing the old rows before inserting so the new DTO replaces
 * them.
 */
package com.google.ik_sdk.db

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerDto

class SaveBannerAction(
    private val repository: AdDataRepository,
    private val bannerDto: IKSdkBannerDto
) {
    suspend operator fun invoke() {
        repository.dao.deleteAllSDKBanner()
        // The cache is stamped before the insert, so fetchCached readers reuse this DTO for five
        // minutes.
        runCatching {
            PairCache.bannerCache = Pair(System.currentTimeMillis(), bannerDto)
        }
        repository.dao.insertSDKBanner(bannerDto)
    }
}
