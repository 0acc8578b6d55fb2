/*
 * Reads one String preference once, getting the store through requireDataStore, which throws until
 * DataStoreCore.create has run.
 */
package com.google.ik_sdk.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

internal class StringPrefLoader constructor(
    private val key: Preferences.Key<String>,
    private val defaultValue: String,
) {
    suspend fun load(): String {
        val dataStore = DataStoreCore.requireDataStore()
        val prefFlow: Flow<String> = StringPrefFlow(dataStore.data, key, defaultValue)
        // An empty flow yields null from firstOrNull, so defaultValue is returned.
        return prefFlow.firstOrNull() ?: defaultValue
    }
}
