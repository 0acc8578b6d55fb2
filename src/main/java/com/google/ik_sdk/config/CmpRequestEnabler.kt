/*
 * Copies the remote key_cmp_request_enable flag into preferences, storing false when remote config
 * is absent, and returns any error as a Result.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore

suspend fun cmpRequestEnabler(): Result<Unit> =
    runCatching {
        val enabled = RemoteConfigManager.remoteConfig?.getBoolean("key_cmp_request_enable") ?: false
        PreferenceStore.write(PreferenceKeys2.cmpRequestEnableKey, enabled)
    }
