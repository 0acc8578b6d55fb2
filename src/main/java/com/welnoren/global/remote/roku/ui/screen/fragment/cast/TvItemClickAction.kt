/*
 * Handles a tap on a saved TV by choosing IR or network mode and then either opening the remote
 * screen or starting a connection. A null nameBranch selects network mode. In that mode, a device
 * already connected at the same IP is reused and the remote opens at once; any other case goes to
 * handleConnect. A non-null nameBranch loads IR commands for that name and opens the remote. Both
 * direct-open paths log the mode and post a "connect" event on the default EventBus.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast

import com.welnoren.global.remote.roku.data.model.MessageEvent
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.model.TVConnectedDTO
import com.welnoren.global.remote.roku.utils.remoteutils.ircontrol.IRCommandsControl
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.welnoren.global.remote.roku.ui.screen.RemoteActivity
import com.welnoren.global.remote.roku.utils.TVHandleUtils
import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import org.greenrobot.eventbus.EventBus

class TvItemClickAction(private val homeFragment: HomeFragment): (TVConnectedDTO) -> Unit {
    override fun invoke(it: TVConnectedDTO) {
        // A TV saved without nameBranch is treated as a network TV.
        if (it.nameBranch == null) {
            TVConnectController.getInstance().isIRMode = false
            val deviceName: String = it.nameDevice
            TVConnectController.getInstance().deviceName = deviceName
            val devices: Collection<ConnectableDevice> =
                DiscoveryManager.getInstance().compatibleDevices.values
            // This matches the stored connectableDevice id against the ids of currently discovered
            // devices. It is null if the TV is not found now.
            val connectableDevice: ConnectableDevice? =
                devices.firstOrNull { d -> d.id == it.connectableDevice }
            //If tv connected
            if (TVConnectController.getInstance().isConnected) {
                // When connectableDevice is null, its IP compares as null, which does not match a
                // connected device with an address, so that case falls to handleConnect.
                if (connectableDevice?.ipAddress == TVConnectController.getInstance().connectableDevice.ipAddress) {
                    TVHandleUtils.setConnectableDevice(connectableDevice)
                    TVConnectController.getInstance().connectableDevice = connectableDevice
                    homeFragment.gotoActivity(RemoteActivity::class.java)

                    // This logs the mode from the isIRMode flag, which was set to false at the
                    // start of this branch.
                    FirebaseTracking.remoteFrom("home_exist",
                        if (TVConnectController.getInstance().isIRMode) "ir" else "wifi")

                    val messageEvent = MessageEvent("connect")
                    EventBus.getDefault().post(messageEvent)
                } else {
                    //WIFI MODE
                    homeFragment.handleConnect(connectableDevice)
                }
            } else {
                //WIFI MODE
                homeFragment.handleConnect(connectableDevice)
            }
        } else { //IR MODE
            // The IR flag is set before the commands load and before the remote opens, so both see
            // IR mode.
            TVConnectController.getInstance().isIRMode = true
            IRCommandsControl.getInstance(homeFragment.context).readCommands(it.nameBranch)

            // This reads the flag that was just set to true, so the event is logged as "ir".
            FirebaseTracking.remoteFrom("home_exist",
                if (TVConnectController.getInstance().isIRMode) "ir" else "wifi")
            homeFragment.gotoActivity(RemoteActivity::class.java)

            val messageEvent = MessageEvent("connect")
            EventBus.getDefault().post(messageEvent)
        }
    }
}
