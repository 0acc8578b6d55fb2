/*
 * Replaces the stored inter config: clears the table, caches the dto with the current time in
 * PairCache, then inserts it.
 */
package com.google.ik_sdk.db

import kotlin.Pair
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdInterDto

internal class SaveInterConfigAction(
    private val repository: AdDataRepository,
    private val dto: IKSdkProdInterDto,
) {
    suspend operator fun invoke() {
        repository.dao.deleteAllConfigInter()
        // A cache failure is swallowed so the insert still runs.
        runCatching {
            PairCache.rewardCache = Pair(System.currentTimeMillis(), dto)
        }
        repository.dao.insertConfigInter(dto)
    }
}
