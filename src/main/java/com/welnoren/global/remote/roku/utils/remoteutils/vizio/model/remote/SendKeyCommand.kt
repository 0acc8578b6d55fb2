/*
 * Request body with a KEYLIST array; send builds it with exactly one KeyCommand.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.remote

import com.google.gson.annotations.SerializedName

data class SendKeyCommand(
    @SerializedName("KEYLIST")
    private val listKeyCommand: List<KeyCommand>
)
