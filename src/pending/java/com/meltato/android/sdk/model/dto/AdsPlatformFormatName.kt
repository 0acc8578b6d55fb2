package com.meltato.android.sdk.model.dto

/**
 * Ad format labels, each mapped to its string form in value.
 */
enum class AdsPlatformFormatName(val value: String) {
    BANNER("Banner"),
    NATIVE("Native"),
    INTERSTITIAL("Interstitial"),
    REWARDED_VIDEO("Rewarded_Video"),
    OPEN_AD("Open_Ad")
}
