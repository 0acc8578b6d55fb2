/*
 * Holds the DataStore key under which the ad client's base URL string is stored.
 */
package com.dortalor.sdk.ads

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Keys of the ad client's entries in the SDK's DataStore.
 */
internal object PreferenceKeys {
    val baseUrl: Preferences.Key<String> = stringPreferencesKey("dortalor_ads_base_url")
}
