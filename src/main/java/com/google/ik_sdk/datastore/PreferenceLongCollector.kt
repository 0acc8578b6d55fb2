/*
 * Turns each emitted DataStore Preferences snapshot into that snapshot's Long value for key, which
 * it passes to downstream.
 */
package com.google.ik_sdk.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that extracts Long preference value with default fallback
 */
class PreferenceLongCollector(
    private val downstream: FlowCollector<Long>,
    private val key: Preferences.Key<Long>,
    private val defaultValue: Long
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // When the snapshot has no entry for key, defaultValue is emitted instead.
        downstream.emit(value[key] ?: defaultValue)
    }
}
