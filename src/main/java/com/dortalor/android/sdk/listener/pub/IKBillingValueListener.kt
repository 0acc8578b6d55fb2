/*
 * A fun interface, so a lambda can supply onResult; onError defaults to doing nothing.
 */
package com.dortalor.android.sdk.listener.pub

import com.dortalor.android.sdk.data.dto.pub.IKBillingError

/**
 * A product's price, as shown, and the price before the sale.
 */
fun interface IKBillingValueListener {
    fun onResult(price: String, salePrice: String)

    fun onError(error: IKBillingError) {}
}
