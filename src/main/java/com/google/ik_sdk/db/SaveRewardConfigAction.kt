/*
 * Replaces the stored reward config: clears the table, caches the dto with the current time in
 * PairCache, then inserts it.
 */
package com.google.ik_sdk.db

import kotlin.Pair
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDto

internal class SaveRewardConfigAction(
    private val repository: AdDataRepository,
    private val dto: IKSdkProdRewardDto,
) {
    suspend operator fun invoke() {
        repository.dao.deleteAllConfigReward()
        // A cache failure is swallowed so the insert still runs.
        runCatching {
            PairCache.interstitialCache = Pair(System.currentTimeMillis(), dto)
        }
        repository.dao.insertConfigReward(dto)
    }
}
