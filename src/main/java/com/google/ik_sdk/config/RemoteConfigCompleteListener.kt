/*
 * Handles completion of a remote config fetch by unregistering itself first. On success it
 * launches ReadPreferenceTask in the given scope and a StartupLoader load on the Default
 * dispatcher.
 */
package com.google.ik_sdk.config

import com.dortalor.android.firebase_sdk.IKFirebaseRemote
import com.dortalor.android.firebase_sdk.IKFirebaseRemoteConfigListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemoteConfigCompleteListener(
    private val scope: CoroutineScope
) : IKFirebaseRemoteConfigListener {

    override fun onComplete(value: Task<*>) {
        // Removing itself on completion or error means this listener reacts to only one fetch.
        runCatching { IKFirebaseRemote.removeCompleteListener(this) }
        if (value.isSuccessful) {
            scope.launch { ReadPreferenceTask() }
            CoroutineScope(Dispatchers.Main).launch(Dispatchers.Default) {
                with(StartupLoader(null)) { load() }
            }
        }
    }

    override fun onError(error: Exception) {
        super.onError(error)
        runCatching { IKFirebaseRemote.removeCompleteListener(this) }
    }
}
