/*
 * Sets one String entry in a caller-supplied MutablePreferences, overwriting any value the key
 * already held.
 */
package com.google.ik_sdk.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class StringPrefWriter constructor(
    private val key: Preferences.Key<String>,
    private val value: String,
) {
    suspend fun write(prefs: MutablePreferences) {
        prefs[key] = value
    }
}
