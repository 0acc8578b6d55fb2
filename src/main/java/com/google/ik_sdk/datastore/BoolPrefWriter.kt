/*
 * Sets one Boolean entry in a caller-supplied MutablePreferences, replacing any existing value for
 * the key.
 */
package com.google.ik_sdk.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class BoolPrefWriter constructor(
    private val key: Preferences.Key<Boolean>,
    private val value: Boolean,
) {
    suspend fun write(prefs: MutablePreferences) {
        prefs[key] = value
    }
}
