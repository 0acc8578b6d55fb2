/*
 * Keeps the purchase state used to gate ads: in-memory (time, value) caches, plus the purchased
 * packages stored as JSON in DataStore.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.data.dto.pub.SdkIapPackageDto
import com.google.gson.Gson
import com.google.ik_sdk.datastore.DataStoreCore
import com.google.ik_sdk.datastore.PreferenceKeys
import com.google.ik_sdk.datastore.SetStringPreference
import androidx.datastore.preferences.core.edit

/**
 * Purchase state the gates read: the purchased packages stored by the last purchase check and the
 * remove-ads product ids, each cached for a minute as (time, value).
 */
object ConsentChecker {
    /**
     * A time of 0 marks the cache as older than its minute.
     */
    var removeAdsCache: Pair<Long, MutableList<String>> = Pair(0L, arrayListOf())
    var iapPackageCache: Pair<Long, ArrayList<Any>> = Pair(0L, arrayListOf())

    /**
     * Any failure in the check counts as not purchased.
     */
    suspend fun isRemoveAdsPurchased(): Boolean = runCatching { IsRemoveAdsPurchaseLambda().run() }.getOrDefault(false)

    /** Stores the packages found by a purchase check (none: nothing is owned) for the gates. */
    suspend fun checkConsent(packages: List<SdkIapPackageDto> = emptyList()) {
        // The package cache is reset to time 0 first, so it reads as expired until it is filled
        // again.
        iapPackageCache = Pair(0L, arrayListOf())
        runCatching {
            // The packages are stored as Gson JSON. A DataStore failure is swallowed and leaves
            // the stored value unchanged.
            DataStoreCore.requireDataStore().edit(SetStringPreference(PreferenceKeys.iapPackageKey, Gson().toJson(packages)))
        }
    }
}
