/*
 * Reads one mediation configuration's JSON "parameter" string, parses it off the main thread and
 * appends its "app_key" to the caller's shared list. It then removes duplicates from that list in
 * place.
 */
package com.google.ik_sdk.params

import com.google.android.gms.ads.mediation.MediationConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppKeyCollector(
    private val configuration: MediationConfiguration,
    private val keys: ArrayList<String>
) {

    suspend fun collect() {
        val json = configuration.serverParameters.getString("parameter") ?: return

        val map = withContext(Dispatchers.Default) {
            ParamMapParser(this, json).parse()
        } ?: return

        val hasKey = map.containsKey("app_key")

        // Only a non-blank string value is added. For example, " abc " is added as "abc", while "
        // " or a missing key adds nothing.
        if (hasKey && !(map["app_key"] as? CharSequence).isNullOrBlank()) {
            (map["app_key"] as? String)?.let {
                keys.add(it.trim())
            }
        }

        // distinct keeps each first occurrence, so [a, b, a] becomes [a, b].
        val distinctKeys = keys.distinct()
        keys.clear()
        keys.addAll(distinctKeys)
    }
}
