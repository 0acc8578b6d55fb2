/*
 * When invoked, forwards a purchased product id and its order id to the app's listener. A null
 * info or null purchase data sends a null order id.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.listener.pub.IKBillingHandlerListener

/** Tells the app's listener that a product was bought, with the purchase's order id. */
internal class ProductPurchasedCallback(
    private val listener: IKBillingHandlerListener,
    private val productId: String,
    private val info: PurchaseInfo?,
) : () -> Unit {
    override fun invoke() {
        listener.onProductPurchased(productId, info?.purchaseData?.orderId)
    }
}
