/*
 * Returns the IAP package list, preferring the copy held in ConsentChecker.iapPackageCache and
 * otherwise parsing the JSON stored under iapPackageKey with Gson, then restamping that cache with
 * the current time.
 */
package com.google.ik_sdk.billing

import com.google.gson.Gson
import com.google.ik_sdk.datastore.PreferenceKeys
import com.google.ik_sdk.datastore.StringDataStoreLoader
import com.dortalor.android.sdk.billing.IapPackageListType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class IapPackageLoader {
    suspend fun load(): ArrayList<Any> {
        var cached: ArrayList<Any> = arrayListOf()
        // The in-memory list is returned only when it is non-empty and under 60,000 ms old.
        if (System.currentTimeMillis() - ConsentChecker.iapPackageCache.first < 1000 * 60 &&
            ConsentChecker.iapPackageCache.second.isNotEmpty()
        ) {
            return ConsentChecker.iapPackageCache.second
        }
        // The return inside this inline block leaves load directly; a parse failure keeps cached
        // empty, which is stored and returned, and since an empty list never passes the freshness
        // check, the next call reads storage again.
        runCatching {
            val json = withContext(Dispatchers.IO) { StringDataStoreLoader(PreferenceKeys.iapPackageKey, "").load() }
            if (json.isNotBlank()) {
                val type = IapPackageListType().getType()
                cached = Gson().fromJson(json, type)
            } else {
                ConsentChecker.iapPackageCache = Pair(System.currentTimeMillis(), arrayListOf())
                return arrayListOf()
            }
        }
        ConsentChecker.iapPackageCache = Pair(System.currentTimeMillis(), cached)
        return cached
    }
}
