/*
 * Bridges the session's BillingPurchaseCallback to an optional public IKBillingPurchaseListener.
 * Neither event calls the listener directly: each is wrapped in a notifier object and handed to
 * IKBillingController.postResult.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import com.google.ik_sdk.session.BillingPurchaseCallback
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

internal class BillingListenerAdapter(
    private val listener: IKBillingPurchaseListener?,
) : BillingPurchaseCallback {
    override fun onBillingError(productId: String, error: IKSdkBillingErrorCode) {
        // A null listener is passed along unchanged, so the notifier must tolerate its absence.
        IKBillingController.postResult(BillingFailureNotifier(listener, productId, error))
    }

    override fun onBillingSuccess(productId: String) {
        IKBillingController.postResult(SuccessNotifyLambda(listener, productId))
    }
}
