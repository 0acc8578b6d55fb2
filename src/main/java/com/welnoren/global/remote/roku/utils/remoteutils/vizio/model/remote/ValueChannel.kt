/*
 * Channel payload of namespace, app id and message; launchChannel wraps it in OpenChannel and
 * sends that as the request.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.remote

import com.google.gson.annotations.SerializedName

data class ValueChannel(
    @SerializedName("NAME_SPACE")
    private val nameSpace: Int,
    @SerializedName("APP_ID")
    private val appID: String,
    @SerializedName("MESSAGE")
    private val message: String
)
