/*
 * Turns the shared ResultCallback into the activity's two outcomes: onSuccess calls checkConnected
 * and onFail calls connectFailed for the same device.
 */
package com.welnoren.global.remote.roku.ui.screen.connect

import com.connectsdk.device.ConnectableDevice
import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback

/** The TCL remote channel's outcome ends the connection attempt. */
class tclConnectListener(
    private val device: ConnectableDevice,
    private val activity: ConnectActivity
) : ResultCallback {
    override fun onSuccess() = activity.checkConnected(device)

    /**
     * The Error value is not read, so every failure takes the same path.
     */
    override fun onFail(error: Error) = activity.connectFailed(device)
}
