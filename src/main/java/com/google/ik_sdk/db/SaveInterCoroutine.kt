/*
 * Replaces the stored inter records with the given one and puts it in PairCache.adCache,
 * timestamped in milliseconds.
 */
package com.google.ik_sdk.db

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkInterDto

internal class SaveInterCoroutine(
    private val repository: AdDataRepository,
    private val inter: IKSdkInterDto
) {

    suspend operator fun invoke() {
        repository.dao.deleteAllSDKInter()
        // A failed cache write does not stop the database insert.
        runCatching {
            PairCache.adCache = Pair(System.currentTimeMillis(), inter)
        }
        repository.dao.insertSDKInter(inter)
    }
}
