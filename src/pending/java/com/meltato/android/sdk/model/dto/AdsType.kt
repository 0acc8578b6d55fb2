/*
 * Lists the ad formats, each carrying the lowercase string label held in its value field.
 */
package com.meltato.android.sdk.model.dto

enum class AdsType(var value: String) {
    FULL_AD("full"),
    NATIVE_AD("native"),
    BANNER_AD("banner"),
    NATIVE_BANNER_AD("native_banner"),
    REWARD_AD("reward"),
    REWARD_INTERSTITIAL_AD("reward_interstitial"),
    OPEN_AD("open"),
}
