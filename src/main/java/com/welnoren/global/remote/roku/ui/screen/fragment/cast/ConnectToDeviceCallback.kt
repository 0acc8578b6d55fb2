/*
 * Connection result callback for one device. On success it stores the device in the shared
 * controller and hands it to the fragment's checkConnected. On failure it reports that same device
 * to connectFailed and ignores the error details.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast

import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice

internal class ConnectToDeviceCallback(
    private val connectableDevice: ConnectableDevice,
    private val fragment: HomeFragment
) : ResultCallback {
    override fun onSuccess() {
        TVConnectController.getInstance().setConnectableDevice(connectableDevice)
        fragment.checkConnected(connectableDevice)
    }

    override fun onFail(error: Error) = fragment.connectFailed(connectableDevice)
}
