/*
 * Reads the PreferenceKeys2 key from PreferenceStore with default -1L and discards the result.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore

suspend fun ReadPreferenceTask() {
    val preferenceStore = PreferenceStore
    val key = PreferenceKeys2.key
    preferenceStore.read(key, -1L)
}
