/*
 * Bundles one connection controller, built from the given device, with one key and channel
 * controller, and hands out a single shared remoter through the companion object.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.vizio

import com.welnoren.global.remote.roku.utils.remoteutils.vizio.function.VizioConnectControl
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.function.VizioFunctionControl

import com.connectsdk.device.ConnectableDevice

class VizioRemoter(connectableDevice: ConnectableDevice) {
    private var vizioConnectControl = VizioConnectControl(connectableDevice)
    private var vizioFunctionControl = VizioFunctionControl()

    val connectControl: VizioConnectControl
        get() {
            return vizioConnectControl
        }

    val functionControl: VizioFunctionControl
        get() {
            return vizioFunctionControl
        }

    companion object {
        /**
         * Holds the shared remoter; since it is a public var, other code can set it back to null
         * so the next newInstance call builds a fresh one.
         */
        var instance: VizioRemoter? = null

        // Reuses the existing remoter, creating and storing one on first use
        fun newInstance(connectableDevice: ConnectableDevice): VizioRemoter {
            // Once set, the argument is ignored: a later call with another device still returns
            // the remoter built for the first.
            return instance ?: VizioRemoter(connectableDevice).also { instance = it }
        }

    }
}
