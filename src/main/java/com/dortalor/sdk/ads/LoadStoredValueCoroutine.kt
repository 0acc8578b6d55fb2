/*
 * Reads the first stored base URL value and, if it is not null, sets ApiClient.baseUrl. Any
 * exception, including a missing data store, is swallowed and leaves the URL unchanged.
 */
package com.dortalor.sdk.ads

import com.google.ik_sdk.datastore.DataStoreCore
import kotlinx.coroutines.flow.first

internal suspend fun LoadStoredValueCoroutine() {
    runCatching {
        val key = PreferenceKeys.baseUrl
        val dataStore = DataStoreCore.dataStore
            ?: throw IllegalStateException("Must call IKDataStoreCore.create(context) first")
        val url = PreferenceFlow(dataStore.data, key).first()
        if (url != null) {
            ApiClient.baseUrl = url
        }
    }
}
