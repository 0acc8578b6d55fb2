/*
 * Holds the stored key for the in-app purchase package, plus thin factories over DataStore's typed
 * key builders used to create keys by name.
 */
package com.google.ik_sdk.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Preference keys and key factories.
 */
object PreferenceKeys {
    // IAP keys
    val iapPackageKey: Preferences.Key<String> = stringKey("sdk_iap_package")

    // Reusable factories
    fun booleanKey(key: String): Preferences.Key<Boolean> = booleanPreferencesKey(key)
    /**
     * Keys built from the same name string are equal, so repeated calls address the same stored
     * entry.
     */
    fun stringKey(key: String): Preferences.Key<String> = stringPreferencesKey(key)
}
