/*
 * Takes purchases to the point of app-level verification and caching. acknowledge ignores any
 * purchase not in the PURCHASED state. Already-acknowledged purchases go straight to the
 * processor. Others are first acknowledged through the billing service, whose asynchronous
 * callback feeds handleAcknowledgeResult. That method launches a coroutine on the Default
 * dispatcher to either verify and cache the purchase or report the mapped error.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.billing.BillingProcessor
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles Google Play Billing purchase acknowledgement logic.
 */
internal class PurchaseAcknowledger {

    companion object {

        /**
         * Processes the result of a purchase acknowledgement call.
         */
        fun handleAcknowledgeResult(
            scope: CoroutineScope,
            processor: BillingProcessor,
            purchase: Purchase,
            billingResult: BillingResult
        ) {
            // The work runs in the caller's scope, so cancelling that scope before or during the
            // launch can drop the result.
            scope.launch(Dispatchers.Default) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    processor.verifyAndCachePurchase(purchase)
                } else {
                    // A failed acknowledgement is reported with Play's debug message, and the
                    // purchase is not verified or cached.
                    processor.reportBillingError(
                        processor.mapResponseCode(billingResult.responseCode),
                        Throwable(billingResult.debugMessage)
                    )
                }
            }
        }

        /**
         * Acknowledges a purchased Google Play purchase.
         * If already acknowledged, proceeds with app-level verification.
         */
        suspend fun acknowledge(
            scope: CoroutineScope,
            processor: BillingProcessor,
            purchase: Purchase
        ) {
            // Pending or unspecified purchases fall through untouched, with no error reported.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (purchase.isAcknowledged) {
                    processor.verifyAndCachePurchase(purchase)
                } else {
                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                    // If billingService is null, the call is skipped and neither a result nor an
                    // error follows.
                    processor.billingService?.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                        handleAcknowledgeResult(scope, processor, purchase, billingResult)
                    }
                }
            }
        }
    }
}
