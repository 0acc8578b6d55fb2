/*
 * Replaces the stored first-ad records with the given one and puts it in PairCache.appOpenCache
 * with the current time.
 */
package com.google.ik_sdk.db

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkFirstAdDto

internal class SaveFirstAdCoroutine(
    private val repository: AdDataRepository,
    private val firstAd: IKSdkFirstAdDto
) {

    suspend operator fun invoke() {
        // Clearing first makes the insert replace earlier records rather than add to them.
        repository.dao.deleteAllSDKFirstAd()
        runCatching {
            PairCache.appOpenCache = Pair(System.currentTimeMillis(), firstAd)
        }
        repository.dao.insertSDKFirstAd(firstAd)
    }
}
