/*
 * Pairing request body carrying the device id, the code as RESPONSE_VALUE, and the challenge type
 * and token found in VizioRemoteParingDetail.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.remote

import com.google.gson.annotations.SerializedName

data class PairCode(
    @SerializedName("DEVICE_ID") private val deviceId: String,
    @SerializedName("RESPONSE_VALUE") private val code: String,
    @SerializedName("CHALLENGE_TYPE") private val challengeType: Int,
    @SerializedName("PAIRING_REQ_TOKEN") private val paringRequestToken: Int
)
