/*
 * Callback per product id: success, failure with an IKBillingError, or a product already owned.
 */
package com.dortalor.android.sdk.listener.pub

import com.dortalor.android.sdk.data.dto.pub.IKBillingError

/**
 * Result of one purchase or subscription.
 */
interface IKBillingPurchaseListener {
    fun onBillingSuccess(productId: String)

    fun onBillingFail(productId: String, error: IKBillingError)

    fun onProductAlreadyPurchased(productId: String)
}
