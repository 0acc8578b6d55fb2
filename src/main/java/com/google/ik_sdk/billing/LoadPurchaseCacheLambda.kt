/*
 * Writes the given cache to preferences by running SavePurchaseCacheLambda on Dispatchers.IO, so
 * the writes leave the caller's dispatcher.
 */
package com.google.ik_sdk.billing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadPurchaseCacheLambda(
    private val cache: PreferenceCache,
) {
    suspend fun invoke() {
        withContext(Dispatchers.IO) {
            SavePurchaseCacheLambda(cache).invoke()
        }
    }
}
