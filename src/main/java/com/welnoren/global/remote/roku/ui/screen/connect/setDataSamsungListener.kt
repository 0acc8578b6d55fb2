/*
 * Links the controller's key check to the activity. On success it closes the controller's check
 * connection, then hands the device to connectToDevice on the main thread. An error, whether or
 * not it concerns a PIN, ends in connectFailed.
 */
package com.welnoren.global.remote.roku.ui.screen.connect

import com.connectsdk.device.ConnectableDevice
import com.welnoren.global.remote.roku.utils.remoteutils.other.SamSungRemoteController

/**
 * The Samsung key check: once the TV accepts the phone, the check session closes and the TV is
 * connected the usual way; a refusal ends the attempt.
 */
class setDataSamsungListener(
    private val controller: SamSungRemoteController,
    private val device: ConnectableDevice,
    private val activity: ConnectActivity
) : SamSungRemoteController.SamSungConnectListener {
    override fun onSuccess() {
        // disconnect comes before connectToDevice, so the check session is closed by the time the
        // regular connection starts.
        controller.disconnect()
        activity.runOnUiThread { activity.connectToDevice(device) }
    }

    override fun onError(isPinCode: Boolean) = activity.connectFailed(device)
}
