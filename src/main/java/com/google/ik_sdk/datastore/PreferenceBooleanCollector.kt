/*
 * Turns each emitted DataStore Preferences snapshot into that snapshot's Boolean value for key,
 * which it passes to downstream.
 */
package com.google.ik_sdk.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that extracts Boolean preference value with default fallback
 */
class PreferenceBooleanCollector(
    private val downstream: FlowCollector<Boolean>,
    private val key: Preferences.Key<Boolean>,
    private val defaultValue: Boolean
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // When the snapshot has no entry for key, defaultValue is emitted instead.
        downstream.emit(value[key] ?: defaultValue)
    }
}
