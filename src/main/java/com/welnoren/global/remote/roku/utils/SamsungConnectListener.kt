/*
 * Sits between the Samsung key-check controller and TVConnect. onSuccess closes the controller's
 * connection and then passes the device to connectCheckedDevice on the UI thread; with a null
 * activity that step is skipped and nothing is reported. onError reports a failure whatever
 * isPinCode says.
 */
package com.welnoren.global.remote.roku.utils

import android.app.Activity
import com.connectsdk.device.ConnectableDevice
import com.welnoren.global.remote.roku.utils.remoteutils.other.SamSungRemoteController

/**
 * The Samsung key check: once the TV accepts the phone, the check session closes and the TV is
 * connected the usual way; a refusal reports the attempt failed.
 */
class SamsungConnectListener(
    private val controller: SamSungRemoteController,
    private val device: ConnectableDevice,
    private val tvConnect: TVConnect,
    private val activity: Activity?
) : SamSungRemoteController.SamSungConnectListener {
    override fun onSuccess() {
        controller.disconnect()
        activity?.runOnUiThread { tvConnect.connectCheckedDevice(device) }
    }

    override fun onError(isPinCode: Boolean) {
        tvConnect.onConnectFail(device)
    }
}
