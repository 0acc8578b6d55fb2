/*
 * Wraps a no-argument callback in a data class so it can be passed around as a value.
 */
package com.meltato.sdk.common.sdk_ads.model.dto

data class CommonAdsAction (
    var action: () -> Unit
)
