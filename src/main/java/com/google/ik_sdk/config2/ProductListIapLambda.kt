package com.google.ik_sdk.config2

import com.dortalor.android.sdk.utils.IKUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Lambda that asks IKUtils for the IAP state of a list of packages
 */
class ProductListIapLambda(private val products: List<Any>) {
    /**
     * Lambda implementation - executed when coroutine is launched
     */
    suspend operator fun invoke(scope: CoroutineScope) = IKUtils.isProductIAPAsync(products)
}
