package com.dortalor.android.sdk.data.dto.sdk.data

/**
 * Config of one interstitial placement: whether it shows, the least time between two shows and
 * how often it shows after the first time.
 */
data class IKSdkProdInterDetailDto(
    var screenName: String? = null,
    var enable: Boolean? = null,
    var timeShow: Long? = null,
    var isFirstTime: Boolean? = null,
    var showAdFrequency: Int? = null,
    var countFirstTime: Boolean? = null
)
