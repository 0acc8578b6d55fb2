/*
 * Handles the service binding lifecycle. On connect, it converts the binder into an interface held
 * in ConnectionManager2 and queries it into AdConfigStore.isConfigReady. It then persists that
 * flag on an IO coroutine and logs it. On disconnect, it clears the interface.
 */
package com.google.ik_sdk.config2

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import com.google.ik_sdk.binder.BinderConverter
import com.google.ik_sdk.config.AdConfigStore
import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * [ServiceConnection] to the SDK service.
 */
class IKSdkServiceConnection : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, serviceBinder: IBinder?) {
        // runCatching swallows any failure. If the query throws after conversion, the interface
        // stays stored but isConfigReady keeps its old value.
        runCatching {
            ConnectionManager2.connectInterface = BinderConverter.toInterface(serviceBinder)
            // A null interface or a non-true result yields false.
            AdConfigStore.isConfigReady = ConnectionManager2.connectInterface?.bmSdkDmEnable() == true

            // Persist the flag in the background
            CoroutineScope(Dispatchers.IO).launch {
                // Reads isConfigReady when the write runs, not when it is launched.
                PreferenceStore.write(PreferenceKeys2.bmSdkDmEnable, AdConfigStore.isConfigReady)
            }

            TraceLog.i("bdm", "aidl value=${AdConfigStore.isConfigReady}")
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // Leaves isConfigReady unchanged.
        ConnectionManager2.connectInterface = null
    }
}
