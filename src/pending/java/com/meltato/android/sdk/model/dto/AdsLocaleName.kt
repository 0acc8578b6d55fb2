package com.meltato.android.sdk.model.dto

/**
 * Locale codes, each held as a lowercase string in value.
 */
enum class AdsLocaleName(var value: String) {
    VI("vi"),
    KR("kr"),
    US("us")
}
