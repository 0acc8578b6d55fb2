/*
 * Holds one preferences DataStore for the remote-config snapshot. create must run before get or
 * putString, which otherwise throw IllegalStateException. Later calls to create keep the first
 * store.
 */
package com.dortalor.android.firebase_sdk

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore

import android.content.Context

object IKRemoteDataStoreCore {
    /*
    KeyName = "ik_sdk_remote_data_store"
     */
   private val Context.dataStore by preferencesDataStore(name = "ik_sdk_remote_data_store")
    private var preference: DataStore<Preferences>? = null

    /** Opens the remote-config store once; IKFirebaseRemote.initFirebase calls it. */
    fun create(context: Context) {
        if (preference == null) preference = context.applicationContext.dataStore
    }

    fun get(): DataStore<Preferences> {
        if (preference == null) throw IllegalStateException("Must call IKDataStoreCore.create(context) first")
        return preference!!
    }

    /**
     * Suspends until the edit is written, and leaves other keys unchanged.
     */
    suspend fun putString(key: Preferences.Key<String>, value: String) {
        get().edit {
            it[key] = value
        }
    }

}
