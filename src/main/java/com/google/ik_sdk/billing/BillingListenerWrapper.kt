/*
 * Bridges BillingPurchaseCallback events to an optional IKBillingPurchaseListener. Failures are
 * wrapped in BillingFailureDispatcher and successes in SuccessNotifyLambdaAlt, and both are posted
 * through IKBillingController.postResult rather than invoked in place.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import com.google.ik_sdk.session.BillingPurchaseCallback
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

internal class BillingListenerWrapper(
    private val listener: IKBillingPurchaseListener?,
) : BillingPurchaseCallback {
    override fun onBillingError(productId: String, error: IKSdkBillingErrorCode) {
        IKBillingController.postResult(BillingFailureDispatcher(listener, productId, error))
    }

    override fun onBillingSuccess(productId: String) {
        IKBillingController.postResult(SuccessNotifyLambdaAlt(listener, productId))
    }
}
