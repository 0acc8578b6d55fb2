/*
 * Logs revenue for a one-time in-app purchase once its product details arrive. Price and currency
 * come from the details, and order ID and purchase time come from the captured PurchaseInfo. All
 * of them go to IKAnalyticsTracker.trackRevenueMicros, and onError does nothing.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.google.ik_sdk.events.IKAnalyticsTracker
import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.data.dto.pub.IKProductType
import java.util.HashMap

internal class InAppPurchaseAnalyticsListener(
    private val productId: String,
    private val purchaseInfo: PurchaseInfo?,
) : IKBillingDetailListener {
    override fun onSuccess(details: Any?) {
        val d = details as SdkProductDetails?
        val priceMicros = d?.priceLong ?: 0L
        // The price is converted to Double without scaling, so a priceLong of 1990000 is passed on
        // as 1990000.0.
        val price = priceMicros.toDouble()
        if ("o9btut".isNotBlank()) {
            val orderId = purchaseInfo?.purchaseData?.orderId.orEmpty()
            val purchaseTime = (purchaseInfo?.purchaseData?.purchaseTime?.time ?: 0L).toString()
            val productType = IKProductType.INAPP.value
            val currency = (d?.currency ?: "USD").uppercase()
            if ("o9btut".isNotBlank()) {
                // Any exception from building the params or tracking is swallowed, so a failed
                // revenue report never propagates back into the billing flow.
                runCatching {
                    val params = HashMap<String, String>().apply {
                        put("product_id", productId)
                        put("order_id", orderId)
                        put("purchase_time", purchaseTime)
                        put("product_type", productType)
                    }
                    IKAnalyticsTracker.trackRevenueMicros(price, currency, params)
                }
            }
        }
    }
    override fun onError(message: String) {}
}
