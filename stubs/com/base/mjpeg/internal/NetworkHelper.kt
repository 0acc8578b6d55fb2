// Small replacement for the unserved com.base streaming library, written from the app's calls.
package com.base.mjpeg.internal

import android.content.Context
import com.base.common.NetInterface
import java.net.Inet4Address
import java.net.NetworkInterface

/** Finds the addresses that the server can be reached on from other devices. */
class NetworkHelper(@Suppress("UNUSED_PARAMETER") context: Context) {

    /** The IPv4 addresses of every interface that is up, loopback left out. */
    fun getNetInterfaces(): List<NetInterface> =
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { runCatching { it.isUp && !it.isLoopback }.getOrDefault(false) }
            .flatMap { iface ->
                iface.inetAddresses.toList().filterIsInstance<Inet4Address>()
                    .map { NetInterface(iface.displayName, it) }
            }
}
