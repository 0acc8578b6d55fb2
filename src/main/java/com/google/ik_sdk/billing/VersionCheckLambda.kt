/*
 * Compares the in-memory cache version with the stored one and resets the cache when they differ.
 */
package com.google.ik_sdk.billing

import com.google.ik_sdk.datastore.StringDataStoreLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class VersionCheckLambda(private val cache: PreferenceCache) {
    suspend fun run() {
        val version = cache.version
        val key = cache.getVersionKey()
        val cachedVersion = withContext(Dispatchers.IO) {
            // "0" is returned when no stored version exists.
            StringDataStoreLoader(key, "0").load()
        }
        // The comparison ignores case, so "V2" matches "v2".
        val isVersionChanged = !version.equals(cachedVersion, ignoreCase = true)
        if (isVersionChanged) {
            // Cached records are dropped before loading starts again.
            cache.data.clear()
            cache.checkVersion()
        }
    }
}
