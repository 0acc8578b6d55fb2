/*
 * Pairs a name with a ValueChannel; unlike the request models, it carries no Gson key annotations.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.remote

data class ValueChannelVizioDto(
    val name: String,
    val valueChannel: ValueChannel
)
