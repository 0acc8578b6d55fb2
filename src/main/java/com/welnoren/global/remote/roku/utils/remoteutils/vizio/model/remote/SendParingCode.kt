/*
 * Request body identifying the device under DEVICE_ID and DEVICE_NAME keys; both fields are
 * private.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.remote

import com.google.gson.annotations.SerializedName

data class SendParingCode(
    @SerializedName("DEVICE_ID")
    private val deviceId: String,
    @SerializedName("DEVICE_NAME")
    private val deviceName: String
)
