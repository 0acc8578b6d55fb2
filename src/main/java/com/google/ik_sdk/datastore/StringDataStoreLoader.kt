/*
 * Reads one String preference a single time from the shared store in DataStoreCore, returning the
 * default when the flow emits nothing.
 */
package com.google.ik_sdk.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

internal class StringDataStoreLoader constructor(
    private val key: Preferences.Key<String>,
    private val defaultValue: String,
) {
    suspend fun load(): String {
        // Throws IllegalStateException while DataStoreCore.create has not yet set the store.
        val dataStore = DataStoreCore.dataStore
            ?: throw IllegalStateException("Must call IKDataStoreCore.create(context) first")
        val prefFlow: Flow<String> = StringPrefFlow(dataStore.data, key, defaultValue)
        return prefFlow.firstOrNull() ?: defaultValue
    }
}
