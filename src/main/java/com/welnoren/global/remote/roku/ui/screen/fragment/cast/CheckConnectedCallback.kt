/*
 * Bridges a ResultCallback to the fragment for one device: success calls checkConnected and
 * failure calls connectFailed, both with the device given at construction.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast

import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import com.connectsdk.device.ConnectableDevice

/**
 * Reports the result for a device without storing it in TVConnectController.
 */
internal class CheckConnectedCallback(
    private val fragment: HomeFragment,
    private val device: ConnectableDevice
) : ResultCallback {
    override fun onSuccess() = fragment.checkConnected(device)
    /**
     * The Error is dropped, so only the device reaches connectFailed.
     */
    override fun onFail(error: Error) = fragment.connectFailed(device)
}
