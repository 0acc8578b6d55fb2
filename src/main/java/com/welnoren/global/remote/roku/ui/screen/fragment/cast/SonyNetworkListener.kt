/*
 * Turns RemoteSonyManager network events for one device into fragment calls. Every event ends in
 * either checkConnected or connectFailed with the device given at construction, so the fragment
 * never sees the Sony-specific arguments.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast

import com.welnoren.global.remote.roku.utils.remoteutils.sony.RemoteSonyManager
import com.connectsdk.device.ConnectableDevice

internal class SonyNetworkListener(
    private val fragment: HomeFragment,
    private val connectableDevice: ConnectableDevice
) : RemoteSonyManager.NetworkListener {
    /**
     * The flag alone decides between checkConnected and connectFailed.
     */
    override fun onDevicePincodeGenerated(success: Boolean) {
        if (success) {
            fragment.checkConnected(connectableDevice)
        } else {
            fragment.connectFailed(connectableDevice)
        }
    }

    /**
     * Calls checkConnected whatever isRegistered holds.
     */
    override fun onDeviceRegistrationCompleted(isRegistered: Boolean) =
        fragment.checkConnected(connectableDevice)

    /**
     * No details are passed on, only the stored device.
     */
    override fun onFailedToConnect() = fragment.connectFailed(connectableDevice)
}
