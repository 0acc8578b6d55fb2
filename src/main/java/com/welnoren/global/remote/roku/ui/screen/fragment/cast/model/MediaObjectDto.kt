/*
 * Pairs a media item with a flag that marks it as an ad row.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.model

import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaObject

data class MediaObjectDto(
    val mediaObject: MediaObject,
    val isAds: Boolean
)
