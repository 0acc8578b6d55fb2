/*
 * Pairing details read by Gson: the request token and challenge type, which PairCode and
 * CancelParing also carry.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.vizio.model

import com.google.gson.annotations.SerializedName

data class VizioRemoteParingDetail(
    @SerializedName("PAIRING_REQ_TOKEN")
    val pairingRequestToken: Int,
    @SerializedName("CHALLENGE_TYPE")
    val challengeType: Int
)
