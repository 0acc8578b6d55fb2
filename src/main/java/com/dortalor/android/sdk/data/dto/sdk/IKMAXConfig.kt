package com.dortalor.android.sdk.data.dto.sdk

/**
 * AppLovin MAX settings of one app: its key and the unit ids per format.
 */
data class IKMAXConfig(
    val name: String?,
    val appKey: String?,
    val banner: String?,
    val inter: String?,
    val reward: String?,
)
