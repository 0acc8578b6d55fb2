/*
 * Passes each real-time Firebase Remote Config update to RemoteConfigUpdateJob on the Default
 * dispatcher and ignores update errors.
 */
package com.google.ik_sdk.config

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RemoteConfigUpdateListener : ConfigUpdateListener {
    override fun onUpdate(configUpdate: ConfigUpdate) {
        // A new scope per update lets the callback return at once, and nothing here cancels the
        // job.
        CoroutineScope(Dispatchers.Default).launch {
            RemoteConfigUpdateJob(configUpdate).run(this)
        }
    }

    override fun onError(error: FirebaseRemoteConfigException) {}
}
