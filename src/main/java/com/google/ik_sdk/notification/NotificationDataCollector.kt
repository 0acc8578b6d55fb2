/*
 * Turns a push message's bundle into a flat string map for later use, or returns null when the
 * value under a flag key counts as filtered. When not filtered, three display fields go in under
 * fixed keys, then two guarded blocks add fields whose keys come from SDKDataHolder.FFun. Keys
 * missing from the bundle map to empty strings.
 */
package com.google.ik_sdk.notification

import android.os.Bundle
import com.dortalor.android.sdk.core.SDKDataHolder

internal class NotificationDataCollector(
    private val bundle: Bundle,
) {
    /**
     * Collects notification data from the push bundle into a map.
     * @return Map<String, String> if not filtered, null if filtered
     */
    suspend fun collect(): Map<String, String>? {
        // A failing or null key lookup does not abort collect; it falls back to an empty key.
        val cFlag = runCatching { SDKDataHolder.FFun.getCFlag() }.getOrNull() ?: ""
        // The value is lowercased before the filter check, and a missing key gives an empty
        // string.
        val cFlagValue = bundle.getString(cFlag, "").lowercase()
        
        // Kiểm tra filtered
        if (SDKDataHolder.FFun.isFiltered(cFlagValue, false)) {
            // Filtered bundles yield no map, so callers must handle null.
            return null
        }
        
        val nBody = bundle.getString("gcm.notification.body", "")
        val nTitle = if (bundle.containsKey("gcm.notification.title")) {
            bundle.getString("gcm.notification.title", "")
        } else {
            ""
        }
        
        val image = if (bundle.containsKey("gcm.notification.image")) {
            bundle.getString("gcm.notification.image", "")
        } else {
            ""
        }
        
        return HashMap<String, String>().apply {
            put("ikn_title", nTitle)
            put("ikn_des", nBody)
            put("ikn_image", image)
            
            // Entries added before a failure are kept
            try {
                // These key calls are not wrapped in runCatching, so one throw skips the rest of
                // this block.
                put(SDKDataHolder.FFun.dKey(), bundle.getString(SDKDataHolder.FFun.dKey(), ""))
                put(SDKDataHolder.FFun.cKey(), bundle.getString(SDKDataHolder.FFun.cKey(), ""))
                put("ikn_f_fr", bundle.getString("from", ""))
                // The key lookup runs twice, once for the map key and once for the bundle key, and
                // each falls back to an empty key.
                put(runCatching { SDKDataHolder.FFun.getCActDKey() }.getOrNull() ?: "", bundle.getString(runCatching { SDKDataHolder.FFun.getCActDKey() }.getOrNull() ?: "", ""))
                put(SDKDataHolder.FFun.aKey(), bundle.getString(SDKDataHolder.FFun.aKey(), ""))
                put(SDKDataHolder.FFun.bKey(), bundle.getString(SDKDataHolder.FFun.bKey(), ""))
                // A missing sent time gives 0, stored as "0"; a value of 12345 is stored as
                // "12345".
                put("ikn_f_ti", bundle.getLong("google.sent_time", 0).toString())
            } catch (e: Throwable) {
            }
            
            // This block is separate, so a failure in the block above still lets these fields be
            // collected.
            try {
                // Lookups that fail all land on the same empty key, so the last such write wins.
                put(runCatching { SDKDataHolder.FFun.getCBtTtKey() }.getOrNull() ?: "", bundle.getString(runCatching { SDKDataHolder.FFun.getCBtTtKey() }.getOrNull() ?: "", ""))
                put(runCatching { SDKDataHolder.FFun.getCBtClKey() }.getOrNull() ?: "", bundle.getString(runCatching { SDKDataHolder.FFun.getCBtClKey() }.getOrNull() ?: "", ""))
                put(runCatching { SDKDataHolder.FFun.getCBgClKey() }.getOrNull() ?: "", bundle.getString(runCatching { SDKDataHolder.FFun.getCBgClKey() }.getOrNull() ?: "", ""))
                put(runCatching { SDKDataHolder.FFun.getCTClKey() }.getOrNull() ?: "", bundle.getString(runCatching { SDKDataHolder.FFun.getCTClKey() }.getOrNull() ?: "", ""))
                put(runCatching { SDKDataHolder.FFun.getCTtKey() }.getOrNull() ?: "", bundle.getString(runCatching { SDKDataHolder.FFun.getCTtKey() }.getOrNull() ?: "", ""))
                put(runCatching { SDKDataHolder.FFun.getCBdKey() }.getOrNull() ?: "", bundle.getString(runCatching { SDKDataHolder.FFun.getCBdKey() }.getOrNull() ?: "", ""))
                put(runCatching { SDKDataHolder.FFun.getCImKey() }.getOrNull() ?: "", bundle.getString(runCatching { SDKDataHolder.FFun.getCImKey() }.getOrNull() ?: "", ""))
            } catch (e: Throwable) {
            }
        }
    }
}
