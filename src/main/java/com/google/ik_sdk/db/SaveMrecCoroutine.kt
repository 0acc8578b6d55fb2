/*
 * Replaces the stored MREC records with the given one and puts it in PairCache.configCache,
 * timestamped in milliseconds.
 */
package com.google.ik_sdk.db

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkMRECDto

internal class SaveMrecCoroutine(
    private val repository: AdDataRepository,
    private val mrec: IKSdkMRECDto
) {

    suspend operator fun invoke() {
        repository.dao.deleteAllSDKMREC()
        // A failed cache write does not stop the database insert.
        runCatching {
            PairCache.configCache = Pair(System.currentTimeMillis(), mrec)
        }
        repository.dao.insertSDKMREC(mrec)

    }
}
