/*
 * Lists ad kinds, each carrying a string in value; all but LOAD_OPEN begin with an underscore.
 */
package com.meltato.android.sdk.model.dto

enum class ActionAdsName(val value: String) {
    REWARDED("_ads_reward"),
    REWARDED_INTERSTITIAL("_rewarded_interstitial_ad"),
    LOAD_OPEN("load_open_ad"),
    BANNER("_banner_ad"),
    NATIVE("_native_ad"),
    NATIVE_BANNER("_native_banner_ad"),
    OPEN("_open_ad"),
    FULL("_interstitial_ad"),
    MULTI_BANNER_NATIVE("_multi_banner_native"),
}
