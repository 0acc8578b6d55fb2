/*
 * Replaces the stored banner-inline records with the given one and puts it in PairCache.sdkCache,
 * paired with the current time in milliseconds.
 */
package com.google.ik_sdk.db

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerInlineDto

internal class SaveBannerInlineCoroutine(
    private val repository: AdDataRepository,
    private val bannerInline: IKSdkBannerInlineDto
) {

    suspend operator fun invoke() {
        repository.dao.deleteAllSDKBannerInline()
        // Any exception from the cache write is swallowed, so the insert below still runs.
        runCatching {
            PairCache.sdkCache = Pair(System.currentTimeMillis(), bannerInline)
        }
        repository.dao.insertSDKBannerInline(bannerInline)
    }
}
