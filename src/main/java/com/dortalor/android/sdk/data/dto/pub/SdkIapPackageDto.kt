package com.dortalor.android.sdk.data.dto.pub

/**
 * Pairs a store product id with its iapMode ("inapp" or "subscription").
 */
data class SdkIapPackageDto(
    val productId: String,
    val iapMode: String
)
