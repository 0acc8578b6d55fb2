/*
 * After a report outcome, reloads purchases of type "subs" using processor.cachedSubscriptions.
 * Success continues with the fallback callback and failure continues with PurchaseReportCallback,
 * and both of those forward outcomes to the processor in the same way.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.billing.BillingProcessor
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

internal class SubscriptionReportCallback(
    private val processor: BillingProcessor,
    private val successCallback: PurchaseReportFallbackCallback,
    private val failureCallback: PurchaseReportCallback
) : BillingAction {
    override fun onPurchasesSuccess() {
        processor.loadPurchasesByTypeAsync("subs", processor.cachedSubscriptions, successCallback)
    }
    override fun onPurchasesError(error: IKSdkBillingErrorCode) {
        processor.loadPurchasesByTypeAsync("subs", processor.cachedSubscriptions, failureCallback)
    }
}
