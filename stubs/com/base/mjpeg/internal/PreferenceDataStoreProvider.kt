// Small replacement for the unserved com.base streaming library, written from the app's calls.
package com.base.mjpeg.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// One DataStore per file and process, however many providers there are.
private val Context.mjpegDataStore: DataStore<Preferences> by preferencesDataStore(name = "mjpeg_settings")

/** The DataStore that the module's settings are kept in. */
class PreferenceDataStoreProvider(context: Context) {
    val dataStore: DataStore<Preferences> = context.applicationContext.mjpegDataStore
}
