/*
 * Pairs Channels with a nullable flag saying whether to show ads.
 */
package com.welnoren.global.remote.roku.data.model

import com.welnoren.global.remote.roku.utils.remoteutils.samsung.Channels

data class ChannelsDto(
    val channels: Channels,
    val isShowAds: Boolean?
)
