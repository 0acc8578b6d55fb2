/*
 * Turns the outcome of the PIN registration step into the connection outcome that TVConnect gets
 * for the given device. A completed registration connects; a refused registration or a lost
 * connection fails.
 */
package com.welnoren.global.remote.roku.utils

import com.connectsdk.device.ConnectableDevice
import com.welnoren.global.remote.roku.utils.remoteutils.sony.RemoteSonyManager

/**
 * The second Sony request, the one carrying the user's PIN: a completed registration connects.
 */
class SonyRegistrationCallback(
    private val tvConnect: TVConnect,
    private val device: ConnectableDevice
) : RemoteSonyManager.NetworkListener {
    /**
     * The PIN-generation step belongs to the first request, so this listener ignores it.
     */
    override fun onDevicePincodeGenerated(generated: Boolean) {}

    override fun onDeviceRegistrationCompleted(success: Boolean) {
        if (success) tvConnect.onConnectSuccess(device) else tvConnect.onConnectFail(device)
    }

    override fun onFailedToConnect() {
        tvConnect.onConnectFail(device)
    }
}
