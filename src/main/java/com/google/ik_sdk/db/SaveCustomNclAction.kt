/*
 * Replaces the stored custom NCL config: clears the table, caches the dto with the current time,
 * then inserts it.
 */
package com.google.ik_sdk.db

import kotlin.Pair
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkCustomNCLDto

internal class SaveCustomNclAction(
    private val repository: AdDataRepository,
    private val dto: IKSdkCustomNCLDto,
) {
    suspend operator fun invoke() {
        repository.dao.deleteAllConfigNCL()
        // A cache failure is swallowed so the insert still runs.
        runCatching {
            AdDtoCache.customNcl = Pair(System.currentTimeMillis(), dto)
        }
        repository.dao.insertConfigNCL(dto)
    }
}
