/*
 * Replaces all saved open-default items: clears them on the IO dispatcher, caches the list with
 * the current time, then bulk-inserts it.
 */
package com.google.ik_sdk.db

import kotlin.Pair
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkDataOpLocalDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveOpenDefaultsAction(
    private val repository: AdDataRepository,
    private val items: List<IKSdkDataOpLocalDto>,
) {
    suspend operator fun invoke() {
        // Clearing completes before the insert, so the new list is not added on top of old rows.
        withContext(Dispatchers.IO) { ClearOpenDefaultCoroutine(repository)() }
        // A cache failure is swallowed so the insert still runs.
        runCatching {
            PairCache.openDefaultCache = Pair(System.currentTimeMillis(), items)
        }
        repository.dao.insertAllOpenDefault(items)
    }
}
