/*
 * Gson model of a pairing reply whose ITEM object holds the pairing details.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.vizio.model

import com.google.gson.annotations.SerializedName

data class SendParingResponse(@SerializedName("ITEM")
                              val item: VizioRemoteParingDetail)
