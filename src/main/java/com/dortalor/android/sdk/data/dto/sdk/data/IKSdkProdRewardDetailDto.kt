package com.dortalor.android.sdk.data.dto.sdk.data

/**
 * Config of one rewarded placement: its screen and whether it shows.
 */
data class IKSdkProdRewardDetailDto(
    var screenName: String? = null,
    var enable: Boolean? = null
)
