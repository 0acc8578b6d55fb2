/*
 * Turns each Preferences snapshot it receives into the String stored under one key and forwards it
 * downstream, in arrival order.
 */
package com.google.ik_sdk.datastore

import androidx.datastore.preferences.core.Preferences

internal class StringPrefMapper constructor(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<String>,
    private val key: Preferences.Key<String>,
    private val defaultValue: String,
) : kotlinx.coroutines.flow.FlowCollector<Preferences> {
    override suspend fun emit(prefs: Preferences) {
        // An absent key maps to defaultValue.
        val value = prefs[key] ?: defaultValue
        downstream.emit(value)
    }
}
