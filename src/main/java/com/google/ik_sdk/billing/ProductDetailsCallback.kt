/*
 * Receives a product details query's result list, or an error message.
 */
package com.google.ik_sdk.billing

/** Receives the product details that a query found, or why it found none. */
interface ProductDetailsCallback {
    fun onSkuDetailsResponse(list: List<*>?)
    fun onSkuDetailsError(string: String)
}
