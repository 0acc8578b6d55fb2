/*
 * Delivers a completed purchase and its PurchaseInfo to the processor's current billingListener,
 * doing nothing when no listener is set.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.billing.BillingProcessor
import com.dortalor.android.sdk.billing.dto.PurchaseInfo

internal class PurchaseResultLambda(
    private val processor: BillingProcessor,
    private val productId: String,
    private val purchaseInfo: PurchaseInfo,
) {
    suspend fun invoke() {
        processor.billingListener?.onProductPurchased(productId, purchaseInfo)
    }
}
