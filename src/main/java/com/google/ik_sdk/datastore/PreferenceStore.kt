/*
 * Wraps the DataStore returned by DataStoreCore.requireDataStore for one-shot reads and writes.
 */
package com.google.ik_sdk.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

/**
 * The SDK's DataStore preferences (DataStoreCore): typed reads with a fallback and writes that
 * suspend until the edit is stored.
 */
object PreferenceStore {
    suspend fun <T> write(key: Preferences.Key<T>, value: T) {
        DataStoreCore.requireDataStore().edit { it[key] = value }
    }

    /**
     * first() takes the current snapshot, so the read happens once and does not keep watching the
     * store.
     */
    suspend fun <T> read(key: Preferences.Key<T>): T? = DataStoreCore.requireDataStore().data.first()[key]

    /**
     * A stored value always wins; only a missing key returns defaultValue.
     */
    suspend fun <T> read(key: Preferences.Key<T>, defaultValue: T): T = read(key) ?: defaultValue

    suspend fun remove(key: Preferences.Key<*>) {
        // RemovePreference is the edit transform that drops the key.
        DataStoreCore.requireDataStore().edit(RemovePreference(key))
    }
}
