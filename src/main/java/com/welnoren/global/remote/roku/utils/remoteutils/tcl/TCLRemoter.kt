/*
 * Owns one socket to a TCL TV and shares it with a connection control and a function control. Both
 * controls get a reference to the socket property rather than its value. So whatever socket one
 * control assigns is the one the other reads and close shuts. A single remoter is cached in the
 * companion per TV address.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.tcl

import com.welnoren.global.remote.roku.utils.remoteutils.tcl.function.TCLConnectControl
import com.welnoren.global.remote.roku.utils.remoteutils.tcl.function.TCLFunctionControl

import com.connectsdk.device.ConnectableDevice

import java.io.IOException
import java.net.Socket

class TCLRemoter(connectableDevice: ConnectableDevice) {
    private var socket: Socket? = null
    private var tclConnectControl: TCLConnectControl = TCLConnectControl(
        connectableDevice, this::socket
    )
    val tclFunctionControl: TCLFunctionControl = TCLFunctionControl(
        this::socket
    )

    val connectControl get() = tclConnectControl

    /**
     * Closes whichever socket is currently held; if none is set, it does nothing.
     */
    @Throws(IOException::class)
    fun close() = socket?.close()

    companion object {
        var instance: TCLRemoter? = null
        // The instance is kept while the TV's address stays the same.
        fun newInstance(connectableDevice: ConnectableDevice): TCLRemoter {
            if (instance?.connectControl?.device?.ipAddress != connectableDevice.ipAddress) instance =
                TCLRemoter(
                    connectableDevice
                )
            return instance!!
        }

    }
}
