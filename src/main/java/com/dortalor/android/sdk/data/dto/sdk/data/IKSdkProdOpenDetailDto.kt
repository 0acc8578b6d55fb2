package com.dortalor.android.sdk.data.dto.sdk.data

/**
 * Config of one open-ad placement: its screen and whether it shows.
 */
data class IKSdkProdOpenDetailDto(
    var screenName: String? = null,
    var enable: Boolean? = null
)
