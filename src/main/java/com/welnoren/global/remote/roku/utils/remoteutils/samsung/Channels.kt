package com.welnoren.global.remote.roku.utils.remoteutils.samsung

/**
 * One app of a Samsung TV: appId launches it, name labels it; icon is the TV's icon path and
 * iconInt the bundled drawable of the default list (0 for the TV's own apps).
 */
data class Channels(
    val appId: String,
    val icon: String?,
    val iconInt: Int,
    val name: String
)
