/*
 * Holds an in-app purchase product id together with its mode string.
 */
package com.meltato.android.sdk.model.dto

data class SdkIapPackageDto(
    val productId: String,
    val iapMode: String
)
