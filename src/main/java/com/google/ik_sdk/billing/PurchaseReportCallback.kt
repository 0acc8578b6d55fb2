/*
 * A BillingAction that relays both outcomes to the processor. Success goes to
 * reportPurchasesSuccess and an error goes to reportPurchasesError, and each call passes along the
 * wrapped callback.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.billing.BillingProcessor
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

internal class PurchaseReportCallback(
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
