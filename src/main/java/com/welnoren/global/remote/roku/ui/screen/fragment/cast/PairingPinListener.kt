/*
 * PIN dialog listener that forwards the typed PIN to the device as its pairing key, printing and
 * swallowing any exception this throws.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast

import com.welnoren.global.remote.roku.ui.screen.dialog.PinCodeDialog
import com.welnoren.global.remote.roku.utils.TVType
import com.connectsdk.device.ConnectableDevice

internal class PairingPinListener(
    private val connectableDevice: ConnectableDevice
) : PinCodeDialog.DialogListener {
    /**
     * On cancel, LG TVs are sent a fixed pairing key, while other devices get nothing.
     */
    override fun onCancel() {
        if (TVType.isLGTV(connectableDevice)) {
            connectableDevice.sendPairingKey("000000")
        }
    }

    override fun onOk(pinCode: String?) {
        try {
            connectableDevice.sendPairingKey(pinCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
