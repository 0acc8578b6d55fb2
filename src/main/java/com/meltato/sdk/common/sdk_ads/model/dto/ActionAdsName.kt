/*
 * Ad action tags. Seven of the nine values start with an underscore, the two LOAD_ ones do not,
 * and FULL maps to _force_ads.
 */
package com.meltato.sdk.common.sdk_ads.model.dto

enum class ActionAdsName(val value: String) {
    REWARDED("_ads_reward"),
    REWARDED_INTERSTITIAL("_rewarded_interstitial_ad"),
    LOAD_FLURRY("load_Flurry"),
    LOAD_OPEN("load_open_ad"),
    BANNER("_banner_ad"),
    NATIVE("_native_ad"),
    NATIVE_BANNER("_native_banner_ad"),
    OPEN("_open_ad"),
    FULL("_force_ads")
}
