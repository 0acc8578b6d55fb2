/*
 * Adapts a DataStore Preferences flow into flows of single typed values. Each collect subscribes
 * to the source again and passes every snapshot to the matching Preference*Collector, which reads
 * the key and emits the value or the default.
 */
package com.google.ik_sdk.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Flows of one preference value (with its default) over the store's snapshots. */
internal class StringPrefFlow(
    private val source: Flow<Preferences>,
    private val key: Preferences.Key<String>,
    private val defaultValue: String,
) : Flow<String> {
    /**
     * Collection runs in the caller's coroutine and lasts as long as the source flow emits.
     */
    override suspend fun collect(collector: FlowCollector<String>) =
        source.collect(PreferenceStringCollector(collector, key, defaultValue))
}

/**
 * The Boolean counterpart of StringPrefFlow, used for flag keys.
 */
internal class BoolPrefFlow(
    private val source: Flow<Preferences>,
    private val key: Preferences.Key<Boolean>,
    private val defaultValue: Boolean,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(PreferenceBooleanCollector(collector, key, defaultValue))
}

/**
 * The Long counterpart, used for long-valued keys.
 */
internal class LongPrefFlow(
    private val source: Flow<Preferences>,
    private val key: Preferences.Key<Long>,
    private val defaultValue: Long,
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) =
        source.collect(PreferenceLongCollector(collector, key, defaultValue))
}
