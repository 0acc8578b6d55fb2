/*
 * Chooses the remote-control screen for the connected TV and keeps a reference to the current
 * device. getRemoteFragment reads the connection mode and device from TVConnectController, not
 * from the device field held here. It walks a fixed priority chain of TV-type checks and returns
 * the first matching fragment, optionally writing a matching title into a caller's property.
 * getIpAddressFireTV searches the devices DiscoveryManager reports as compatible and returns the
 * address of a Fire TV found by its friendly name.
 */
package com.welnoren.global.remote.roku.utils

import android.content.Context
import androidx.fragment.app.Fragment
import com.welnoren.global.remote.roku.screen.fragment.remoteroku.remote.RemoteType2Fragment
import com.welnoren.global.remote.roku.screen.fragment.remoteroku.remote.RemoteType3Fragment
import com.welnoren.global.remote.roku.screen.fragment.remoteroku.remote.Remoteype1Fragment
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.androidtv.RemoteAndroidTVFragment
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.ir.IRRemoteFragment
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotefiretv.RemoteFireTVFragment
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotelg.RemoteLGFragment
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotepanasonic.RemotePanasonicFragment
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.remotethem.RemoteRokuFragment
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotesamsung.RemoteSamsungFragment
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotesony.RemoteSonyFragment
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.tcl.RemoteTCLFragment
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.vizio.RemoteVizioFragment
import com.welnoren.rokuremote.R
import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import kotlin.reflect.KMutableProperty0

object TVHandleUtils {
    /** The TV of the current connection, set when a connection completes. */
    private var device: ConnectableDevice? = null
    /**
     * Read-only view of device; setConnectableDevice is its only writer, and getRemoteFragment
     * never consults it.
     */
    val connectableDevice: ConnectableDevice? get() = device

    fun setConnectableDevice(device: ConnectableDevice?) {
        this.device = device
    }
    /**
     * Returns a new fragment on each call. string is an optional out-parameter, such as a
     * reference to a title property; when it is null, only the fragment is produced. The checks
     * run in order and the first true one wins, so a device that two checks would accept gets the
     * earlier remote.
     */
    fun getRemoteFragment(context: Context, string: KMutableProperty0<String>?): Fragment {
        val fragment: Fragment
        // IR mode is tested first, so it overrides whatever device is connected.
        if (TVConnectController.getInstance().isIRMode) {
            string?.set(context.getString(R.string.text_ir_remote))
            fragment = IRRemoteFragment.newInstance()
        } else if (TVType.isLGTV(TVConnectController.getInstance().connectableDevice)) {
            string?.set(context.getString(R.string.text_remote_lg))
            fragment = RemoteLGFragment()
        } else if (TVType.isSamsungTV(TVConnectController.getInstance().connectableDevice)) {
            string?.set(context.getString(R.string.text_remote_samsung))
            fragment = RemoteSamsungFragment()
        } else if (TVType.isVizio(TVConnectController.getInstance().connectableDevice)) {
            string?.set(context.getString(R.string.text_vizio_remote))
            fragment = RemoteVizioFragment()
        } else if (TVType.isSonyTV(TVConnectController.getInstance().connectableDevice)) {
            string?.set(context.getString(R.string.text_remote_sony))
            fragment = RemoteSonyFragment()
        } else if (TVType.isFireTV(TVConnectController.getInstance().connectableDevice)) {
            string?.set(context.getString(R.string.text_remote_fire_tv))
            fragment = RemoteFireTVFragment()
        } else if (TVType.isAndroidTV() || TVType.isChromecastTV()) {
            string?.set(context.getString(R.string.text_remote_android))
            fragment = RemoteAndroidTVFragment()
        } else if (TVType.isTclTV(TVConnectController.getInstance().connectableDevice)) {
            string?.set(context.getString(R.string.text_remote_tcl))
            fragment = RemoteTCLFragment()
        } else if (TVType.isPanasonic(TVConnectController.getInstance().connectableDevice)) {
            string?.set(context.getString(R.string.text_remote_panasonic))
            fragment = RemotePanasonicFragment()
        } else {
            string?.set(context.getString(R.string.text_remote_roku))
            // The Roku remote follows the theme picked in the theme menu (MenuThemeActivity).
            fragment = when (SharedPrefsUtil.getInstance().getInt(Const.KEY_POS_THEME)) {
                1 -> Remoteype1Fragment()
                2 -> RemoteType2Fragment()
                3 -> RemoteType3Fragment()
                else -> RemoteRokuFragment()
            }
        }
        return fragment
    }

    /**
     * Returns null when no candidate has exactly this friendly name, or when the matched device
     * has no IP address.
     */
    fun getIpAddressFireTV(nameDevice: String): String? {
        val listNameDevice = arrayListOf<ConnectableDevice>()
        for (i in DiscoveryManager.getInstance().compatibleDevices.values){
            // Only devices whose service id equals DIAL, ignoring case, are candidates; the Fire
            // TV name test below is case-sensitive, so "fire tv" would not match.
            if (i.serviceId.equals("DIAL",true)){
                if (i.friendlyName != null
                    && (i.friendlyName.contains("FireTV")
                            || i.friendlyName.contains("Fire TV"))){
                    listNameDevice.add(i)
                }
            }
        }
        // findLast keeps the final exact-name match in iteration order, so if two devices are both
        // named "Fire TV Stick", the address of the later one is returned.
        return listNameDevice.findLast {
            it.friendlyName == nameDevice
        }?.ipAddress
    }
}
