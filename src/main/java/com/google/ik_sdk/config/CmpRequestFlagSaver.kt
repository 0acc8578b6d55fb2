/*
 * Copies the remote "key_cmp_request_enable" flag into preferences, but only when the given config
 * update lists that key as changed.
 */
package com.google.ik_sdk.config

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore

class CmpRequestFlagSaver(
    private val update: ConfigUpdate
) {

    suspend fun save(): Result<Unit> = runCatching {
        val key = "key_cmp_request_enable"

        if (update.updatedKeys.contains(key)) {
            // If there is no remote config instance, the stored flag becomes false.
            val enabled = RemoteConfigManager.remoteConfig?.getBoolean(key) ?: false
            PreferenceStore.write(PreferenceKeys2.cmpRequestEnable, enabled)
        }
    }
}
