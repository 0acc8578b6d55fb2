/*
 * Adapts the TCL channel's ResultCallback to TVConnect: any success connects the device, and any
 * failure fails it.
 */
package com.welnoren.global.remote.roku.utils

import com.connectsdk.device.ConnectableDevice
import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback

/** The TCL remote channel's answer, reported as the connection's outcome. */
class TclResultCallback(
    private val device: ConnectableDevice,
    private val tvConnect: TVConnect
) : ResultCallback {
    override fun onSuccess() = tvConnect.onConnectSuccess(device)

    /**
     * The Error value is not passed on, so TVConnect sees the same failure whatever the cause.
     */
    override fun onFail(error: Error) = tvConnect.onConnectFail(device)
}
