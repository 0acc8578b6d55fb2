/*
 * Syncs remote config on the default dispatcher and then notifies the callback on the main thread.
 * It then stores the update_app_config string and starts StartupLoader unless RemoteConfigManager
 * is marked initialized.
 */
package com.google.ik_sdk.config

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun LoadUpdateConfig() {
    withContext(Dispatchers.Default) { SyncRemoteConfigTask()() }
    withContext(Dispatchers.Main) { NotifyConfigSuccess() }

    // A null remoteConfig stores an empty string.
    val appConfigJson = RemoteConfigManager.remoteConfig
        ?.getString("update_app_config")
        .orEmpty()
    AdConfigStore.configJson = appConfigJson

    if (RemoteConfigManager.initialized) return

    RemoteConfigManager.initialized = true
    CoroutineScope(Dispatchers.Main).launch(Dispatchers.Default) { with(StartupLoader(null)) { load() } }
    RemoteConfigManager.initialized = false
}
