/*
 * Adapts a stream of Preferences snapshots into Booleans for one key, forwarding each result
 * downstream in the order the snapshots arrive.
 */
package com.google.ik_sdk.datastore

import androidx.datastore.preferences.core.Preferences

internal class BoolPrefCollector constructor(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Boolean>,
    private val key: Preferences.Key<Boolean>,
    private val defaultValue: Boolean,
) : kotlinx.coroutines.flow.FlowCollector<Preferences> {
    override suspend fun emit(prefs: Preferences) {
        // A missing key yields defaultValue.
        val value = prefs[key] ?: defaultValue
        downstream.emit(value)
    }
}
