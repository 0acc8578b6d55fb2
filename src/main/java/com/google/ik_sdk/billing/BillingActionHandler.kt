/*
 * A BillingAction that, whether run normally or after an error, launches
 * processor.handleOwnedPurchaseTransaction for the stored sku and purchaseRecord on the
 * processor's uiScope.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.billing.BillingProcessor
import com.google.ik_sdk.session.BillingPurchaseCallback
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode
import kotlinx.coroutines.launch

class BillingActionHandler(
    private val processor: BillingProcessor,
    private val sku: String,
    private val purchaseRecord: BillingPurchaseCallback?
) : BillingAction {

    override fun execute() {
        processor.uiScope.launch {
            processor.handleOwnedPurchaseTransaction(sku, purchaseRecord)
        }
    }

    /**
     * The error code is not used; this path runs the same owned-purchase handling as execute.
     */
    override fun onError(error: IKSdkBillingErrorCode) {
        processor.uiScope.launch {
            processor.handleOwnedPurchaseTransaction(sku, purchaseRecord)
        }
    }
}
