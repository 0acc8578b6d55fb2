/*
 * Gathers app keys from a list of mediation configurations by running one AppKeyCollector for each
 * configuration. Every collector writes into the same list, which is returned at the end.
 */
package com.google.ik_sdk.params

import com.google.android.gms.ads.mediation.MediationConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class AppKeyListLoader(private val list: List<MediationConfiguration>) {

    suspend fun load(): ArrayList<String> {
        val keys = ArrayList<String>()

        // Each configuration is handled in turn on the default dispatcher
        list.asFlow()
            .catch { FlowErrorHandler().handle(this, it) }
            .onEach {
                // Because the keys list is shared, each collector also dedupes keys added for
                // earlier configurations.
                AppKeyCollector(it, keys)
                    .collect()
            }
            .flowOn(Dispatchers.Default)
            .collect()

        // collect() has finished by now, so the list holds every configuration's keys in order of
        // first appearance. An empty input gives an empty list.
        return keys
    }
}
