/*
 * Picks the product type: SUBS when the processor's payload starts with "subs" or the purchase
 * JSON has an autoRenewing key, otherwise INAPP; for example, payload "subs_x" gives SUBS.
 */
package com.google.ik_sdk.billing

import android.text.TextUtils
import com.android.billingclient.api.BillingClient
import com.dortalor.android.sdk.billing.BillingProcessor
import org.json.JSONObject

internal class PurchaseTypeLambda(private val processor: BillingProcessor, private val purchaseJson: JSONObject?) {
    suspend operator fun invoke(): String {
        val payload: String = processor.purchasePayload()
        if (!TextUtils.isEmpty(payload) && payload.startsWith("subs")) {
            return BillingClient.ProductType.SUBS
        }
        purchaseJson?.let {
            // Only the key's presence counts, so an autoRenewing value of false still yields SUBS.
            if (it.has("autoRenewing")) {
                return BillingClient.ProductType.SUBS
            }
        }
        return BillingClient.ProductType.INAPP
    }
}
