/*
 * Adapts a ProductDetailsCallback into a suspend callable bound to one productId.
 */
package com.google.ik_sdk.billing

internal class ProductActionLambda(private val handler: ProductDetailsCallback, private val productId: String) {
    suspend operator fun invoke() {
        handler.handle(productId)
    }
}
