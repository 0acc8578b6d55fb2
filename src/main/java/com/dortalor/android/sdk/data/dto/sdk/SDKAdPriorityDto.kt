/*
 * Pairs an ad name with two integer priorities, adPriority and showPriority.
 */
package com.dortalor.android.sdk.data.dto.sdk

data class SDKAdPriorityDto(
    val adsName: String,
    val adPriority: Int,
    val showPriority: Int
)
