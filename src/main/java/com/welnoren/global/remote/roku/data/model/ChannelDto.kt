/*
 * Pairs a Channel with a nullable flag saying whether ads apply.
 */
package com.welnoren.global.remote.roku.data.model

import com.jaku.model.Channel

data class ChannelDto(
    val channel: Channel,
    val isAds: Boolean?
)
