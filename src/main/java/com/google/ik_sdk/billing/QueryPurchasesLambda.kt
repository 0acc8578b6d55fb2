/*
 * Routes a Play purchase result to the processor. OK hands each returned purchase to
 * handlePurchase. Already-owned recovers either from the saved payload or by reloading owned
 * purchases, and then still reports an error. Any other code is mapped and reported as an error.
 */
package com.google.ik_sdk.billing

import android.text.TextUtils
import com.dortalor.android.sdk.billing.BillingProcessor
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

internal suspend fun queryPurchases(
    billingResult: BillingResult,
    purchaseList: List<Purchase>?,
    processor: BillingProcessor
) {
    when (billingResult.responseCode) {
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
            val payload = processor.purchasePayload() as String?
            if (TextUtils.isEmpty(payload)) {
                processor.loadOwnedPurchasesFromGoogleAsync(null)
            } else {
                // The payload is split on colons with trailing empty pieces dropped, and the
                // second piece is taken as the product ID. For example, "a:b:" gives [a, b] and
                // product ID b, while a payload with no colon gives an empty ID.
                val parts = payload!!.split(":".toRegex())
                    .dropLastWhile { it.isEmpty() }
                val productId = parts.getOrNull(1) ?: ""
                processor.handleItemAlreadyOwned(productId, null)
                // Clearing the payload keeps a later already-owned response from reusing it.
                processor.savePurchasePayload(null)
            }
            // The already-owned response is still reported as an error after recovery
            processor.reportBillingError(
                processor.mapResponseCode(billingResult.responseCode),
                Throwable(billingResult.debugMessage)
            )
        }
        BillingClient.BillingResponseCode.OK -> {
            // A null list with an OK code does nothing.
            purchaseList?.forEach { purchase ->
                processor.handlePurchase(purchase)
            }
        }
        else -> {
            val mapped = processor.mapResponseCode(billingResult.responseCode)
            processor.reportBillingError(mapped, Throwable(billingResult.debugMessage))
        }
    }
}
