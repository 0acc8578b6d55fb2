/*
 * A function object that, when invoked, reports success for productId to the listener if one is
 * set; BillingListenerAdapter posts it.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener

internal class SuccessNotifyLambda(
    private val listener: IKBillingPurchaseListener?,
    private val productId: String,
) : () -> Unit {
    override fun invoke() {
        listener?.onBillingSuccess(productId)
    }
}
