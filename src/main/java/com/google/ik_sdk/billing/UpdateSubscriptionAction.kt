/*
 * Asks the shared billing process to update a subscription, given productId and subscriptionId,
 * passing the caller's listener wrapped in BillingListenerWrapper; when mBillingProcess is null,
 * the call is skipped.
 */
package com.google.ik_sdk.billing

import android.app.Activity
import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener

internal class UpdateSubscriptionAction(
    private val activity: Activity,
    private val productId: String,
    private val subscriptionId: String,
    private val listener: IKBillingPurchaseListener
) {
    suspend fun execute() {
        IKBillingController.mBillingProcess?.updateSubscription(
            activity,
            productId,
            subscriptionId,
            BillingListenerWrapper(listener)
        )
    }
}
