/*
 * Pairs the show and load actions with their string values.
 */
package com.meltato.android.sdk.model.dto

enum class ActionWithAds(val value: String) {
    SHOW_ADS("_show_ads"),
    LOAD_ADS("_load_ads"),
}
