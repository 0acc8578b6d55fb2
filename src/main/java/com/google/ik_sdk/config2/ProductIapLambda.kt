package com.google.ik_sdk.config2

import com.dortalor.android.sdk.data.dto.pub.SdkIapPackageDto
import com.dortalor.android.sdk.utils.IKUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Lambda that asks IKUtils for the IAP state of a single package
 */
class ProductIapLambda(private val dto : SdkIapPackageDto) {
    /**
     * Lambda implementation - executed when coroutine is launched
     */
    suspend operator fun invoke(scope: CoroutineScope) = IKUtils.isProductIAPAsync(dto)
}
