/*
 * Three ad layout styles; unlike the other enums here, they carry no string value.
 */
package com.meltato.sdk.common.sdk_ads.model.dto

enum class AdsLayoutType {
    NORMAL_LAYOUT,
    ROUND_ALL_LAYOUT,
    EXIT_LAYOUT,
}
