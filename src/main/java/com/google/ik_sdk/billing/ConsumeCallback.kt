/*
 * Routes the result of a consume request back to the UI. A successful consume runs
 * SubscriptionSuccessNotifier on the main dispatcher.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.billing.BillingProcessor
import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ConsumeCallback(
    private val billingProcessor: BillingProcessor,
    private val productId: String,
    private val purchaseInfo: PurchaseInfo
) : BillingAction {
    override fun onConsumeSuccess() {
        billingProcessor.uiScope.launch(Dispatchers.Main) {
            SubscriptionSuccessNotifier(billingProcessor, productId, purchaseInfo).execute()
        }
    }

    /**
     * A failed consume still reports the purchase, through PurchaseSuccessNotifier. The error code
     * is not passed on.
     */
    override fun onConsumeFailure(errorCode: IKSdkBillingErrorCode) {
        billingProcessor.uiScope.launch(Dispatchers.Main) {
            PurchaseSuccessNotifier(billingProcessor, productId, purchaseInfo).execute()
        }
    }
}
