/*
 * Display names for four ad networks; AD_MAX maps to Applovin.
 */
package com.meltato.sdk.common.sdk_ads.model.dto

enum class AdsPlatformName(var value: String) {
    AD_MOB("Admob"),
    AD_IRON("Ironsource"),
    AD_MAX("Applovin"),
    AD_MANAGER("Ad_Manager")
}
