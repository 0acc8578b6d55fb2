/*
 * Reads and writes the stored base URL through the DataStore held by DataStoreCore. Both calls
 * throw IllegalStateException until that store exists.
 */
package com.dortalor.sdk.ads

import androidx.datastore.preferences.core.edit
import com.google.ik_sdk.datastore.DataStoreCore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

object PreferenceAccess {

    fun observeKey(): Flow<String?> {
        val dataStore = DataStoreCore.dataStore
            ?: throw IllegalStateException("Must call IKDataStoreCore.create(context) first")
        // Emits again on every preferences change, with null while no base URL has been saved.
        return dataStore.data.map { prefs ->
            prefs[PreferenceKeys.baseUrl]
        }
    }

    suspend fun saveValue(value: String) {
        val dataStore = DataStoreCore.dataStore
            ?: throw IllegalStateException("Must call IKDataStoreCore.create(context) first")
        dataStore.edit { prefs ->
            prefs[PreferenceKeys.baseUrl] = value
        }
    }
}
