/*
 * Gson request body with upper-case JSON keys naming the device, challenge type, pairing token and
 * response value; its fields are private, so only serialization reads them.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.remote

import com.google.gson.annotations.SerializedName

data class CancelParing(
    @SerializedName("DEVICE_ID")
    private val deviceId: String,
    @SerializedName("CHALLENGE_TYPE")
    private val challengeType: Int,
    @SerializedName("PAIRING_REQ_TOKEN")
    private val paringRequestToken: Int,
    @SerializedName("RESPONSE_VALUE")
    private val responseValue: String
)
