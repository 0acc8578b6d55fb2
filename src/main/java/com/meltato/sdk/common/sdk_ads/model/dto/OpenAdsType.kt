/*
 * Maps each open-ad mode constant to its string; PARALLEL carries custom_1 and SEQUENTIALLY
 * carries custom_2.
 */
package com.meltato.sdk.common.sdk_ads.model.dto

enum class OpenAdsType(var value: String) {
    NORMAL("normal"),
    PARALLEL("custom_1"),
    SEQUENTIALLY("custom_2")
}
