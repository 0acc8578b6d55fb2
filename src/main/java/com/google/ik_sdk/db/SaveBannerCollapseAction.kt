/*
 * Replaces the stored collapse-banner DTO by deleting the existing rows, caching the new one with
 * the current time and then inserting it.
 */
package com.google.ik_sdk.db

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseDto

class SaveBannerCollapseAction(
    private val repository: AdDataRepository,
    private val bannerCollapseDto: IKSdkBannerCollapseDto
) {
    suspend operator fun invoke() {
        repository.dao.deleteAllSDKBannerCollapse()
        // runCatching swallows any exception here, so the insert still runs.
        runCatching {
            PairCache.bannerCollapseCache = Pair(System.currentTimeMillis(), bannerCollapseDto)
        }
        repository.dao.insertSDKBannerCollapse(bannerCollapseDto)
    }
}
