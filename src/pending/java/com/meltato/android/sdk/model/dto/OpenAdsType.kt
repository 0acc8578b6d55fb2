/*
 * Pairs each open-ad type constant with a mutable string value.
 */
package com.meltato.android.sdk.model.dto

enum class OpenAdsType(var value: String) {
    NORMAL("normal"),
    PARALLEL("custom_1"),
    SEQUENTIALLY("custom_2")
}
