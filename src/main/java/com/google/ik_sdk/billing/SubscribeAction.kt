/*
 * Starts a subscription purchase for one product through the current billing process and routes
 * its results through a BillingEventForwarder; with no billing process, nothing happens.
 */
package com.google.ik_sdk.billing

import android.app.Activity
import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener

internal class SubscribeAction(
    private val activity: Activity,
    private val productId: String,
    private val listener: IKBillingPurchaseListener?
) {
    suspend fun execute() {
        IKBillingController.mBillingProcess?.subscribe(
            activity,
            productId,
            BillingEventForwarder(listener)
        )
    }
}
