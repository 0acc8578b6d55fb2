/*
 * One key entry under CODESET, CODE and ACTION keys; send fills ACTION with the keypress type.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.remote

import com.google.gson.annotations.SerializedName

data class KeyCommand(
    @SerializedName("CODESET")
    private val codeSet: Int,
    @SerializedName("CODE")
    private val code: Int,
    @SerializedName("ACTION")
    private val action: String
)
