/*
 * Resets PairCache.initialCache to time zero with an empty list, then deletes stored default-open
 * rows.
 */
package com.google.ik_sdk.db

internal class ClearOpenDefaultCoroutine(
    private val repository: AdDataRepository
) {

    suspend operator fun invoke() {
        PairCache.initialCache = Pair(0L, emptyList())
        repository.dao.deleteAllDefaultOpen()

    }
}
