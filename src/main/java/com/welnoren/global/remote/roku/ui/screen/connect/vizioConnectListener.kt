/*
 * Forwards a pairing result to the activity: success goes to checkConnected and any failure to
 * connectFailed, each with the device given at construction.
 */
package com.welnoren.global.remote.roku.ui.screen.connect

import com.connectsdk.device.ConnectableDevice
import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback

/** The Vizio pairing's outcome ends the connection attempt. */
class vizioConnectListener(
    private val activity: ConnectActivity,
    private val device: ConnectableDevice
) : ResultCallback {
    override fun onSuccess() = activity.checkConnected(device)

    /**
     * Error is dropped, and all failures end the attempt the same way.
     */
    override fun onFail(error: Error) = activity.connectFailed(device)
}
