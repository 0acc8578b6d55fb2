package com.google.ik_sdk.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

object DataStoreCore {
    /**
     * The loaders that call requireDataStore fail until this is assigned.
     */
    var dataStore: DataStore<Preferences>? = null

    private val Context.dataStore by preferencesDataStore(name = "ik_sdk_data_lc")

    /** Opens the SDK's store once; the application's start calls it before any loader runs. */
    fun create(context: Context) {
        if (dataStore == null) dataStore = context.applicationContext.dataStore
    }

    /**
     * Throws instead of returning null, so callers never get a missing store.
     */
    fun requireDataStore(): DataStore<Preferences> =
        dataStore ?: throw IllegalStateException("Must call IKDataStoreCore.create(context) first")
}
