/*
 * Serializes every cached purchase into one string and stores it in PreferenceStore, together with
 * a fresh version stamp.
 */
package com.google.ik_sdk.billing

import android.text.TextUtils
import com.google.ik_sdk.datastore.PreferenceStore
import java.util.ArrayList
import java.util.Date

internal class SavePurchaseCacheLambda(
    private val cache: PreferenceCache,
) {
    suspend fun invoke() {
        // Each entry is stored as "productId>>>>>responseData>>>>>signature"
        val convertIterator = ArrayList<String>()
        for (purchase in cache.data.keys) {
            val purchaseInfo = cache.data[purchase]
            // A missing entry writes "null" for both fields, because string concatenation renders
            // null that way.
            convertIterator.add(purchase + ">>>>>" + (purchaseInfo?.responseData) + ">>>>>" + (purchaseInfo?.signature))
        }
        // For example, two entries join as "a>>>>>r1>>>>>s1#####b>>>>>r2>>>>>s2".
        PreferenceStore.write(cache.getDataKey(), TextUtils.join("#####", convertIterator))
        // The version is the current epoch time in milliseconds, set in memory and then persisted.
        cache.version = Date().time.toString()
        PreferenceStore.write(cache.getVersionKey(), cache.version)
    }
}
