/*
 * Read-only intro state: found devices, a progress flag and an optional selected TV, defaulting to
 * empty, false and null.
 */
package com.welnoren.global.remote.roku.ui.screen.new_intro

import com.connectsdk.device.ConnectableDevice
import com.welnoren.global.remote.roku.ui.screen.connect.TVObject

data class NewIntroState(
    val listDevice: List<ConnectableDevice> = listOf(),
    val doneProgress: Boolean = false,
    val selectedDevice: TVObject? = null
)
