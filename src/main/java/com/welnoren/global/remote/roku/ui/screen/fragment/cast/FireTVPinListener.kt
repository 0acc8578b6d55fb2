/*
 * Handles the PIN dialog for a device reached at url. OK sends the entered PIN with the API key to
 * the service's pinVerify endpoint and leaves the asynchronous result to FireTVTokenCallback,
 * while cancel does nothing.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast

import com.welnoren.global.remote.roku.ui.screen.dialog.PinCodeDialog
import com.welnoren.global.remote.roku.ui.screen.service.ChannelApi
import com.welnoren.global.remote.roku.ui.screen.service.data.Pin
import com.welnoren.global.remote.roku.utils.remoteutils.firetv.Key
import com.connectsdk.device.ConnectableDevice

internal class FireTVPinListener(
    private val url: String,
    private val fragment: HomeFragment,
    private val device: ConnectableDevice
) : PinCodeDialog.DialogListener {
    override fun onOk(pinCode: String?) {
        ChannelApi.getService(url).pinVerify(Key.apiKey, Pin(pinCode))
            .enqueue(FireTVTokenCallback(fragment, device))
    }

    override fun onCancel() {}
}
