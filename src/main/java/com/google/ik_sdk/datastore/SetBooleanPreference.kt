/*
 * Captures a Boolean key and value as a suspend edit block that writes the pair when passed to
 * DataStore's edit.
 */
package com.google.ik_sdk.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Edit action that sets a Boolean preference
 */
class SetBooleanPreference(
    private val key: Preferences.Key<Boolean>,
    private val value: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Replaces any earlier value stored under key.
        preferences[key] = value
    }
}
