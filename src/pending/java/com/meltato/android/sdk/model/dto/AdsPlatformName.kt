/*
 * Maps each supported ad network to the string label stored in its value.
 */
package com.meltato.android.sdk.model.dto

enum class AdsPlatformName(var value: String) {
    AD_MOB("Admob"),
    AD_MAX("Applovin"),
    AD_MANAGER("Ad_Manager"),
    AD_FAN("Ad_fan"),
    AD_IRON("Ironsource")
}
