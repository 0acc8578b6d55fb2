/*
 * Gson model of a pairing reply whose ITEM object is an AuthToken.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.remote

import com.google.gson.annotations.SerializedName

data class PairingResponse(@SerializedName("ITEM") val item: AuthToken)
