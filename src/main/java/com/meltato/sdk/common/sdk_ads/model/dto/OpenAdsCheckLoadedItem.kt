/*
 * Mutable record of an optional open ad id with two load flags, both false by default.
 */
package com.meltato.sdk.common.sdk_ads.model.dto

data class OpenAdsCheckLoadedItem(
    var openAdId: String? = null,
    var isLoaded: Boolean = false,
    var isLoadedSuccess: Boolean = false,
)
