/*
 * Called with whether the TV answered. If it did, pairing goes to the address built from
 * Const.HTTPS, the IP and Key.port, in that order. If it did not, the activity starts the ADB
 * route for the same device.
 */
package com.welnoren.global.remote.roku.ui.screen.connect

import com.connectsdk.device.ConnectableDevice
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.remoteutils.firetv.Key

/** The Fire TV's remote API answered the ping: pair over it; otherwise fall back to ADB. */
class processDataFireTVCallback(
    private val ipAddress: String?,
    private val activity: ConnectActivity,
    private val device: ConnectableDevice
) : (Boolean) -> Unit {
    override fun invoke(reachable: Boolean) {
        if (reachable) activity.pairFireTV(Const.HTTPS + ipAddress + Key.port, device)
        else activity.onFailureStartConnectByAdb(device)
    }
}
