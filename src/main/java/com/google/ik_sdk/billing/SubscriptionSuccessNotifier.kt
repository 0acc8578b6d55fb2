/*
 * Reports a completed subscription purchase to the processor's billingListener, outside any
 * exception guard, then to the per-product sdkBillingListener entry, which is removed once it has
 * been called.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.billing.BillingProcessor
import com.dortalor.android.sdk.billing.dto.PurchaseInfo

internal class SubscriptionSuccessNotifier(
    private val processor: BillingProcessor,
    private val productId: String,
    private val purchaseInfo: PurchaseInfo
) {
    suspend fun execute() {
        processor.billingListener?.onProductPurchased(productId, purchaseInfo)
        runCatching {
            processor.sdkBillingListener[productId]?.onBillingSuccess(productId)
            processor.sdkBillingListener.remove(productId)
        }
    }
}
