/*
 * Forwards exactly like PurchaseReportCallback, handing both outcomes and the wrapped
 * BillingAction to the processor's report methods. SubscriptionReportCallback uses it for its
 * success path.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.billing.BillingProcessor
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

internal class PurchaseReportFallbackCallback(
    private val processor: BillingProcessor,
    private val callback: BillingAction
) : BillingAction {
    override fun onPurchasesSuccess() {
        processor.reportPurchasesSuccess(callback)
    }

    override fun onPurchasesError(error: IKSdkBillingErrorCode) {
        processor.reportPurchasesError(error, callback)
    }
}
