/*
 * A zero-argument function object that, when invoked, makes the given device the controller's
 * current device, posts a "connect" event, records the connection mode for tracking and opens
 * RemoteActivity from the fragment.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast

import com.welnoren.global.remote.roku.data.model.MessageEvent
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.welnoren.global.remote.roku.ui.screen.RemoteActivity
import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import org.greenrobot.eventbus.EventBus

internal class CheckConnectedAction(
    private val connectableDevice: ConnectableDevice,
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        TVConnectController.getInstance().setConnectableDevice(connectableDevice)
        EventBus.getDefault().post(MessageEvent("connect"))
        // The tracking label is "ir" when the controller reports IR mode and "wifi" otherwise.
        val mode = if (TVConnectController.getInstance().isIRMode) "ir" else "wifi"
        FirebaseTracking.remoteFrom("home_exist", mode)
        fragment.gotoActivity(RemoteActivity::class.java)
    }
}
