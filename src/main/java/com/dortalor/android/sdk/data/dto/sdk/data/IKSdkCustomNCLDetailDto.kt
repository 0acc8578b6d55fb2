package com.dortalor.android.sdk.data.dto.sdk.data

/**
 * Config of one custom native layout placement: whether it shows and how long its load may take.
 */
data class IKSdkCustomNCLDetailDto(
    var screenName: String? = null,
    var enable: Boolean? = null,
    var timeOutLoad: Long? = null
)
