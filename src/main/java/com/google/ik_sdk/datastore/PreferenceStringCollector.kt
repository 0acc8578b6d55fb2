/*
 * Turns each emitted DataStore Preferences snapshot into that snapshot's String value for key,
 * which it passes to downstream.
 */
package com.google.ik_sdk.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that extracts String preference value with default fallback
 */
class PreferenceStringCollector(
    private val downstream: FlowCollector<String>,
    private val key: Preferences.Key<String>,
    private val defaultValue: String
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // When the snapshot has no entry for key, defaultValue is emitted instead.
        downstream.emit(value[key] ?: defaultValue)
    }
}
