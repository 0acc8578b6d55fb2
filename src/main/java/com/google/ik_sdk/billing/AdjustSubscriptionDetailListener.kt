/*
 * Reports a subscription purchase to Adjust once its product details arrive. onSuccess takes price
 * and currency from the details and the order ID, signature, token and purchase time from the
 * captured PurchaseInfo, then calls Adjust.trackPlayStoreSubscription. Errors are ignored.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustPlayStoreSubscription
import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.billing.dto.SdkProductDetails

internal class AdjustSubscriptionDetailListener(
    private val productId: String,
    private val purchaseInfo: PurchaseInfo?,
) : IKBillingDetailListener {
    override fun onSuccess(details: Any?) {
        val d = details as SdkProductDetails?
        val priceMicros = d?.priceLong ?: 0L
        // When there are no details, the currency falls back to USD, and any code is upper-cased,
        // so "usd" is sent as "USD".
        val currency = (d?.currency ?: "USD").uppercase()
        val orderId = purchaseInfo?.purchaseData?.orderId.orEmpty()
        val signature = purchaseInfo?.signature.orEmpty()
        val purchaseToken = purchaseInfo?.purchaseData?.purchaseToken.orEmpty()
        val adjustSub = AdjustPlayStoreSubscription(
            priceMicros,
            currency,
            productId,
            orderId,
            signature,
            purchaseToken
        )
        // Without a purchase date, the subscription is reported with time 0 rather than leaving
        // the field unset.
        val purchaseTime = purchaseInfo?.purchaseData?.purchaseTime?.time ?: 0L
        adjustSub.purchaseTime = purchaseTime
        Adjust.trackPlayStoreSubscription(adjustSub)
    }
    override fun onError(message: String) {}
}
