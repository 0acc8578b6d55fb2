/*
 * Turns purchase callbacks into calls on an optional public purchase listener. Each call is handed
 * to IKBillingController.postResult, so its delivery follows that controller's posting; with a
 * null listener, a success does nothing.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import com.google.ik_sdk.session.BillingPurchaseCallback
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

internal class BillingEventForwarder(
    private val listener: IKBillingPurchaseListener?
) : BillingPurchaseCallback {
    override fun onBillingError(productId: String, error: IKSdkBillingErrorCode) {
        IKBillingController.postResult(BillingFailCallback(listener, productId,error))
    }

    override fun onBillingSuccess(productId: String) {
        IKBillingController.postResult { listener?.onBillingSuccess(productId) }
    }
}
