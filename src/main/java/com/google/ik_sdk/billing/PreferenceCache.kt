/*
 * Holds cached purchase records under a per-instance preference key and a separate version key.
 * Building an instance starts PurchaseCacheLoader on a main-thread scope. That loader can read or
 * reset data and version after the constructor returns.
 */
package com.google.ik_sdk.billing

import android.content.Context
import android.text.TextUtils
import androidx.datastore.preferences.core.Preferences
import com.google.ik_sdk.datastore.PreferenceKeys
import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PreferenceCache(context: Context, private val key: String) : CacheBase(context) {

    /**
     * This scope is owned by the cache, and each checkVersion call launches a new coroutine on it.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    val data = hashMapOf<String, PurchaseInfo>()
    var version = ""

    init {
        checkVersion()
    }

    override fun toString(): String {
        // Lists only the keys, joined as in "a, b".
        return TextUtils.join(", ", data.keys)
    }

    fun getDataKey(): Preferences.Key<String> {
        return PreferenceKeys.stringKey(getPreferencesBaseKey() + key)
    }

    fun getVersionKey(): Preferences.Key<String> {
        // The version is stored under the data key with ".version" appended.
        return PreferenceKeys.stringKey(getPreferencesBaseKey() + key + ".version")
    }

    fun checkVersion() {
        scope.launch {
            PurchaseCacheLoader(this@PreferenceCache).load()
        }
    }

}
