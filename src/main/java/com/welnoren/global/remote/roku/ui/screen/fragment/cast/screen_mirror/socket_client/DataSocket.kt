/*
 * Plain data holder whose optional text fields default to empty strings, while ipShareFromDevice
 * must always be given.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.socket_client

import androidx.annotation.Keep

@Keep
data class DataSocket(
    val socketIdDevice: String? = "",
    val key: String? = "",
    val ipShareFromDevice: String,
    val feat: String? = "",
    val appName: String? = "",
)
