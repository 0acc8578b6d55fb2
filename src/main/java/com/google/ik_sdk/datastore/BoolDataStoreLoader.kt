/*
 * Reads one Boolean preference a single time from the shared store in DataStoreCore, returning the
 * default when nothing is emitted.
 */
package com.google.ik_sdk.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

internal class BoolDataStoreLoader constructor(
    private val key: Preferences.Key<Boolean>,
    private val defaultValue: Boolean,
) {
    suspend fun load(): Boolean {
        // Fails with IllegalStateException until DataStoreCore.create has set the store.
        val dataStore = DataStoreCore.dataStore
            ?: throw IllegalStateException("Must call IKDataStoreCore.create(context) first")
        val prefFlow: Flow<Boolean> = BoolPrefFlow(dataStore.data, key, defaultValue)
        return prefFlow.firstOrNull() ?: defaultValue
    }
}
