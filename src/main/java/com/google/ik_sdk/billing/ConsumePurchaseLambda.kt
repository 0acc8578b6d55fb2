/*
 * Finishes a purchase depending on whether the product may be bought more than once. Products on
 * the configured multi-purchase list are consumed asynchronously, and ConsumeCallback reports the
 * outcome. Every other product is reported at once on the main dispatcher, and its per-product
 * listener is notified.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.billing.BillingProcessor
import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConsumePurchaseLambda(
    private val billingProcessor: BillingProcessor,
    private val productId: String,
    private val purchaseInfo: PurchaseInfo
) {
    fun run() {
        val isBillingListenerNull = billingProcessor.billingListener == null

        // With no billing listener attached, nothing is consumed or reported.
        if (isBillingListenerNull) return

        val productIDCanBuyMore =
            IKBaseApplication.getInstance()?.configIAPData()?.listProductIDsCanPurchaseMultiTime()

        // A missing application instance or IAP config makes this false, so the product is treated
        // as a one-time purchase.
        val canCheckOut = productIDCanBuyMore?.contains(productId) ?: false

        if (canCheckOut) {
            billingProcessor.consumePurchaseAsync(
                productId,
                ConsumeCallback(billingProcessor, productId, purchaseInfo)
            )
        } else {
            billingProcessor.uiScope.launch(Dispatchers.Main) {
                PurchaseResultLambda(billingProcessor, productId, purchaseInfo).invoke()
            }
            runCatching {
                billingProcessor.sdkBillingListener[productId]?.onBillingSuccess(productId)
                // The listener is removed after it is called, so each product's listener fires at
                // most once. runCatching keeps a listener exception from escaping.
                billingProcessor.sdkBillingListener.remove(productId)
            }
        }
    }

}
