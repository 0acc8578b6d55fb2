/*
 * Each instance is bound to one device and one TVConnect. onOk passes the code, possibly null,
 * into the device's pairing. onCancel closes the device's session before reporting the failure.
 */
package com.welnoren.global.remote.roku.utils

import com.connectsdk.device.ConnectableDevice
import com.welnoren.global.remote.roku.ui.screen.dialog.PinCodeDialog

/**
 * The PIN the TV shows goes to the device being paired; cancelling reports the attempt failed.
 */
class PinCodeListener(
    private val device: ConnectableDevice,
    private val tvConnect: TVConnect
) : PinCodeDialog.DialogListener {
    override fun onOk(pinCode: String?) {
        device.sendPairingKey(pinCode)
    }

    override fun onCancel() {
        device.disconnect()
        tvConnect.onConnectFail(device)
    }
}
