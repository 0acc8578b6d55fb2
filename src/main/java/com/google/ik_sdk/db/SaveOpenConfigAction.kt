/*
 * Replaces the stored open config: clears the table, caches the dto with the current time in
 * PairCache, then inserts it.
 */
package com.google.ik_sdk.db

import kotlin.Pair
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdOpenDto

internal class SaveOpenConfigAction(
    private val repository: AdDataRepository,
    private val dto: IKSdkProdOpenDto,
) {
    suspend operator fun invoke() {
        repository.dao.deleteAllConfigOpen()
        // A cache failure is swallowed so the insert still runs.
        runCatching {
            PairCache.nativeCache = Pair(System.currentTimeMillis(), dto)
        }
        repository.dao.insertConfigOpen(dto)
    }
}
