package com.welnoren.global.remote.roku.ui.screen.fragment.cast.model

/**
 * When isAds is true the row shows an ad, but mediaObject must still be supplied.
 */
data class MediaObjectDto(
    val mediaObject: MediaObject,
    val isAds: Boolean
)
