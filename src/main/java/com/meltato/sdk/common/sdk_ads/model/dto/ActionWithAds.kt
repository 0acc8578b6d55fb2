/*
 * Three ad actions, each tagged with an underscore-prefixed string.
 */
package com.meltato.sdk.common.sdk_ads.model.dto

enum class ActionWithAds(val value: String) {
    SHOW_ADS("_show_ads"),
    LOAD_ADS("_load_ads"),
    LOAD_AND_SHOW_ADS("_load_and_show_ads"),
}
