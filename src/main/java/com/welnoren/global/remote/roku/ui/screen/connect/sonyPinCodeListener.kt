/*
 * Maps the network manager's registration outcome onto the activity. A successful registration
 * calls checkConnected, while an unsuccessful one or a failure to connect calls connectFailed.
 */
package com.welnoren.global.remote.roku.ui.screen.connect

import com.connectsdk.device.ConnectableDevice
import com.welnoren.global.remote.roku.utils.remoteutils.sony.RemoteSonyManager

/** The Sony request that carries the user's PIN: a completed registration connects. */
class sonyPinCodeListener(
    private val activity: ConnectActivity,
    private val device: ConnectableDevice
) : RemoteSonyManager.NetworkListener {
    /**
     * The generated-PIN event is ignored here, whether or not it was accepted.
     */
    override fun onDevicePincodeGenerated(accepted: Boolean) {}

    override fun onDeviceRegistrationCompleted(success: Boolean) {
        if (success) activity.checkConnected(device) else activity.connectFailed(device)
    }

    override fun onFailedToConnect() = activity.connectFailed(device)
}
