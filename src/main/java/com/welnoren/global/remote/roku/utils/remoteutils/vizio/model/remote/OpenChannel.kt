package com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.remote

import com.google.gson.annotations.SerializedName

/**
 * Body of the SmartCast app launch: the channel under VALUE.
 */
data class OpenChannel(
    @SerializedName("VALUE")
    private val value: ValueChannel
)
