/*
 * Callback for the billing connection; onProductPurchased gives the product id and an order id
 * that may be null.
 */
package com.dortalor.android.sdk.listener.pub

import com.dortalor.android.sdk.data.dto.pub.IKBillingError

/**
 * Events of the billing connection: ready, purchases restored, a purchase made, or an error.
 */
interface IKBillingHandlerListener {
    fun onProductPurchased(productId: String, orderId: String?)

    fun onPurchaseHistoryRestored()

    fun onBillingError(error: IKBillingError)

    fun onBillingInitialized()
}
