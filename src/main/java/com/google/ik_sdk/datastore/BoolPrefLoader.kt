/*
 * Reads one Boolean preference once, getting the store through requireDataStore, which throws
 * until DataStoreCore.create has run.
 */
package com.google.ik_sdk.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

internal class BoolPrefLoader constructor(
    private val key: Preferences.Key<Boolean>,
    private val defaultValue: Boolean,
) {
    suspend fun load(): Boolean {
        val dataStore = DataStoreCore.requireDataStore()
        val prefFlow: Flow<Boolean> = BoolPrefFlow(dataStore.data, key, defaultValue)
        // An empty flow gives null from firstOrNull, so defaultValue is returned.
        return prefFlow.firstOrNull() ?: defaultValue
    }
}
