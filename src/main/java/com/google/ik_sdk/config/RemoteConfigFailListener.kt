/*
 * Listens for a remote config fetch: a successful task triggers LoadUpdateConfig on the main
 * dispatcher. An unsuccessful task or an error reports onFail to
 * RemoteConfigManager.remoteCallback.
 */
package com.google.ik_sdk.config

import com.dortalor.android.firebase_sdk.IKFirebaseRemoteConfigListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemoteConfigFailListener : IKFirebaseRemoteConfigListener {
    override fun onComplete(value: Task<*>) {
        if (value.isSuccessful) {
            CoroutineScope(Dispatchers.Main).launch {
                LoadUpdateConfig()
            }
        } else {
            val callback =
                RemoteConfigManager.remoteCallback
            // With no callback registered the failure is silently dropped.
            callback?.onFail()
        }
    }

    override fun onError(error: Exception) {
        super.onError(error)
        val callback =
            RemoteConfigManager.remoteCallback
        callback?.onFail()
    }
}
