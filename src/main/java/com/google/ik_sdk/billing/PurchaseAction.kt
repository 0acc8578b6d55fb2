/*
 * Starts a purchase of one product through the shared billing process, passing the caller's
 * listener wrapped in BillingListenerAdapter; when mBillingProcess is null, nothing happens.
 */
package com.google.ik_sdk.billing

import android.app.Activity
import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener

internal class PurchaseAction(
    private val activity: Activity,
    private val productId: String,
    private val listener: IKBillingPurchaseListener
) {
    suspend fun execute() {
        IKBillingController.mBillingProcess?.purchase(
            activity,
            productId,
            BillingListenerAdapter(listener)
        )
    }
}
