/*
 * Replaces the stored native records with the given one and puts it in PairCache.nativeBannerCache
 * with the current time.
 */
package com.google.ik_sdk.db

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkNativeDto

internal class SaveNativeCoroutine(
    private val repository: AdDataRepository,
    private val nativeAd: IKSdkNativeDto
) {

    suspend operator fun invoke() {
        repository.dao.deleteAllSDKNative()
        // Any exception here is swallowed, so the insert below still runs.
        runCatching {
            PairCache.nativeBannerCache = Pair(System.currentTimeMillis(), nativeAd)
        }
        repository.dao.insertSDKNative(nativeAd)

    }
}
