/*
 * Stores connectivity in ActivityLockRegistry.isConnected before passing onAvailable and onLost to
 * each listener in networkCallbacks; a listener that throws stops the rest from being notified.
 */
package com.google.ik_sdk.config2

import android.net.ConnectivityManager
import android.net.Network

class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        ActivityLockRegistry.isConnected = true
        for (callback in ActivityLockRegistry.networkCallbacks) {
            callback.onAvailable(network)
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        ActivityLockRegistry.isConnected = false
        for (callback in ActivityLockRegistry.networkCallbacks) {
            callback.onLost(network)
        }
    }
}
