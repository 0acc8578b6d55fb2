/*
 * Receives the result of a Firebase remote fetch for one IKRemoteConfigCallback. On either outcome
 * it first removes itself from IKFirebaseRemote, so it reacts to one result only. A successful
 * task runs a StartupLoader whose action is RemoteConfigSuccessAction on the callback. A failed
 * task or an error reports onFail.
 */
package com.google.ik_sdk.config

import com.dortalor.android.firebase_sdk.IKFirebaseRemote
import com.dortalor.android.firebase_sdk.IKFirebaseRemoteConfigListener
import com.dortalor.android.sdk.listener.pub.IKRemoteConfigCallback
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RemoteConfigListener(private val controller: AdLoadController, private val callback: IKRemoteConfigCallback) : IKFirebaseRemoteConfigListener {
    override fun onComplete(value: Task<*>) {
        runCatching {
            IKFirebaseRemote.removeCompleteListener(this)
        }
        if (value.isSuccessful) {
            controller.scope.launch {
                // The new CoroutineScope makes the loader independent of controller.scope's job,
                // so cancelling that scope does not stop it.
                CoroutineScope(Dispatchers.Main).launch(Dispatchers.Default) {
                    with(StartupLoader { RemoteConfigSuccessAction(callback).invoke() }) { load() }
                }
            }
        } else {
            callback.onFail()
        }
    }

    override fun onError(error: Exception) {
        super.onError(error)
        runCatching {
            IKFirebaseRemote.removeCompleteListener(this)
        }
        callback.onFail()
    }
}
