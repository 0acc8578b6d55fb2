/*
 * Fills a PreferenceCache from stored strings: records under its data key become PurchaseInfo
 * entries keyed by their first field, then the version is read from its version key, with "0"
 * passed as the default.
 */
package com.google.ik_sdk.billing

import android.text.TextUtils
import com.google.ik_sdk.datastore.StringDataStoreLoader
import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PurchaseCacheLoader(private val source: PreferenceCache) {

    suspend fun load() {
        val key = source.getDataKey()
        val raw = withContext(Dispatchers.IO) { StringDataStoreLoader(key, "").load() }
        // Entries are joined by "#####", the fields of one entry by ">>>>>"
        for (entry in raw.split(Regex(Pattern.quote("#####"))).dropLastWhile { it.isEmpty() }) {
            if (TextUtils.isEmpty(entry)) continue
            val parts = entry.split(Regex(Pattern.quote(">>>>>"))).dropLastWhile { it.isEmpty() }
            runCatching {
                // For example, "p1>>>>>x>>>>>y" stores PurchaseInfo("x", "y") under "p1",
                // "p2>>>>>x" stores PurchaseInfo("x", null), and a one-field record is skipped;
                // existing keys are overwritten, not cleared.
                when {
                    parts.size > 2 -> source.data[parts[0]] = PurchaseInfo(parts[1], parts[2])
                    parts.size > 1 -> source.data[parts[0]] = PurchaseInfo(parts[1], null)
                }
            }
        }
        val json = withContext(Dispatchers.IO) { StringDataStoreLoader(source.getVersionKey(), "0").load() }
        source.version = json
    }
}
