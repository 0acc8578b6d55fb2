package com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.remote

import com.google.gson.annotations.SerializedName

/**
 * The token a SmartCast TV hands back once the PIN is paired.
 */
data class AuthToken(@SerializedName("AUTH_TOKEN") val token: String)
