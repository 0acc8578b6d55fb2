/*
 * Records a completed purchase in two independent steps. First it logs a purchase_sdk_event with
 * product, order, time, type and the split purchase token. Then it looks up product details, whose
 * listener sends subscriptions to Adjust and in-app items to revenue analytics. A product counts
 * as a subscription only if it is in the configured subscription ID list. Each step has its own
 * runCatching, so a failure in the first does not skip the second.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.billing.IKBillingController
import com.google.ik_sdk.events.AdEvents
import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.billing.dto.PurchaseInfo

internal fun trackPurchase(productId: String, purchaseInfo: PurchaseInfo?) {
    val inAppData = IKBaseApplication.getInstance()?.configIAPData()
    val isSubscription = inAppData?.listProductIDsSubscription()?.contains(productId) ?: false
    runCatching {
        val tokenParams = ArrayList<Pair<String, String>>()
        val purchaseToken = purchaseInfo?.purchaseData?.purchaseToken.orEmpty()
        val tokenParts = IKBillingController.splitToken(purchaseToken)
        // A single token part keeps the plain key purchaseToken, while several parts become
        // purchaseToken_0, purchaseToken_1 and so on. first() throws on an empty list, and the
        // inner runCatching absorbs that.
        if (tokenParts.size <= 1) {
            runCatching {
                tokenParams.add("purchaseToken" to tokenParts.first())
            }
        } else {
            tokenParts.forEachIndexed { index, part ->
                runCatching {
                    tokenParams.add("purchaseToken_$index" to part)
                }
            }
        }
        val orderId = purchaseInfo?.purchaseData?.orderId.orEmpty()
        val purchaseTime = (purchaseInfo?.purchaseData?.purchaseTime?.time ?: 0L).toString()
        val productType = if (isSubscription) "subscription" else "inapp"
        val params = arrayOf(
            "product_id" to productId,
            "order_id" to orderId,
            "purchase_time" to purchaseTime,
            "product_type" to productType,
            *tokenParams.toTypedArray()
        )
        AdEvents.logEvent("purchase_sdk_event", *params)
    }
    runCatching {
        if (isSubscription) {
            IKBillingController.getSubscriptionDetail(
                productId,
                AdjustSubscriptionDetailListener(productId, purchaseInfo)
            )
        } else {
            IKBillingController.getPurchaseDetail(
                productId,
                InAppPurchaseAnalyticsListener(productId, purchaseInfo)
            )
        }
    }
}
