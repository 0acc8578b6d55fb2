/*
 * Result callback for one device. Success records the device in the shared controller and then
 * runs the fragment's connection check, while failure passes the device to connectFailed.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast

import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice

internal class SetDeviceAndCheckCallback(
    private val device: ConnectableDevice,
    private val fragment: HomeFragment
) : ResultCallback {
    override fun onSuccess() {
        TVConnectController.getInstance().setConnectableDevice(device)
        fragment.checkConnected(device)
    }

    override fun onFail(error: Error) = fragment.connectFailed(device)
}
