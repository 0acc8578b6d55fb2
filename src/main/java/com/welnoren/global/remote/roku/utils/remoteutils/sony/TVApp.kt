package com.welnoren.global.remote.roku.utils.remoteutils.sony

/** One app of a Sony TV (its appControl list): title, launch uri and icon url. */
data class TVApp(
    val name: String,
    val uri: String,
    val icon: String?
)
