/*
 * Lowercase locale codes; value is a var, so reassigning it changes the constant everywhere.
 */
package com.meltato.sdk.common.sdk_ads.model.dto

enum class AdsLocaleName(var value: String) {
    VI("vi"),
    KR("kr"),
    US("us"),
}
