/*
 * Suspending wrapper that passes a product details list straight to the callback's
 * onSkuDetailsResponse.
 */
package com.google.ik_sdk.billing

internal suspend fun deliverSkuDetailsCoroutine(listener: ProductDetailsCallback, skuDetails: List<*>) {
    listener.onSkuDetailsResponse(skuDetails)
}
