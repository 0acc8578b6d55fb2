/*
 * A cold flow: each collect subscribes to the DataStore preferences flow anew and hands every
 * snapshot to PreferenceMapCollector together with the key.
 */
package com.dortalor.sdk.ads

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The value stored under key, null while it is unset, re-emitted on every preferences change.
 */
internal class PreferenceFlow(
    private val source: Flow<Preferences>,
    private val key: Preferences.Key<String>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(PreferenceMapCollector(collector, key))
    }
}
