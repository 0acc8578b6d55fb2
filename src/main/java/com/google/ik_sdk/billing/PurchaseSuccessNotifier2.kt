/*
 * Tells the billing controller's listener that a product was purchased, passing the purchase info.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.billing.dto.PurchaseInfo

internal class PurchaseSuccessNotifier2(
    private val productId: String,
    private val purchaseInfo: PurchaseInfo
) {
    fun run() {
        // An exception thrown by the listener is swallowed here.
        runCatching {
            IKBillingController.mListener?.onProductPurchased(productId, purchaseInfo)
        }
    }
}
