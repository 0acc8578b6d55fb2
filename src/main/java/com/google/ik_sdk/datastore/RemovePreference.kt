/*
 * Packages the removal of one key as a suspend edit block that can be passed to DataStore's edit.
 */
package com.google.ik_sdk.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Edit action that removes a preference
 */
class RemovePreference(
    private val key: Preferences.Key<*>
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Works for a key of any value type.
        preferences.remove(key)
    }
}
