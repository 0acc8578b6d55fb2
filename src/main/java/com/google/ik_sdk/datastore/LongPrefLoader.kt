/*
 * Reads one Long preference once from the store returned by requireDataStore, which throws until
 * DataStoreCore.create has run.
 */
package com.google.ik_sdk.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

internal class LongPrefLoader constructor(
    private val key: Preferences.Key<Long>,
    private val defaultValue: Long,
) {
    suspend fun load(): Long {
        val dataStore = DataStoreCore.requireDataStore()
        val prefFlow: Flow<Long> = LongPrefFlow(dataStore.data, key, defaultValue)
        // Falls back to defaultValue if the flow ends without emitting.
        return prefFlow.firstOrNull() ?: defaultValue
    }
}
