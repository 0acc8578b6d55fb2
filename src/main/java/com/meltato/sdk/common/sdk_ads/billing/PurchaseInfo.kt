/*
 * Copies a Purchase's signature, order id, token and time when constructed. The epoch-millisecond
 * purchase time becomes a Date, and orderId is typed nullable.
 */
package com.meltato.sdk.common.sdk_ads.billing

import com.android.billingclient.api.Purchase
import java.util.Date

/**
 * An owned purchase as Google Play reports it: its order data and signature.
 */
class PurchaseInfo(purchase: Purchase) {
    val signature: String = purchase.signature
    val purchaseData = PurchaseData(purchase.orderId, purchase.purchaseToken, Date(purchase.purchaseTime))

    class PurchaseData(val orderId: String?, val purchaseToken: String, val purchaseTime: Date)
}
