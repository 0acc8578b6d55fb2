/*
 * Ties each ad type to the string value it is known by.
 */
package com.meltato.sdk.common.sdk_ads.model.dto

enum class FirstAdsType(var value: String) {
    FULL_AD(value = "full"),
    NATIVE_AD(value = "native"),
    BANNER_AD(value = "banner"),
    NATIVE_BANNER_AD(value = "native_banner"),
    REWARD_AD(value = "reward"),
    OPEN_AD(value = "open"),
    ;

    companion object {
        /**
         * Matching is exact and case-sensitive. An unknown string such as "Full" falls back to
         * OPEN_AD rather than failing.
         */
        fun fromValue(value: String) = entries.firstOrNull { it.value == value } ?: OPEN_AD
    }
}
