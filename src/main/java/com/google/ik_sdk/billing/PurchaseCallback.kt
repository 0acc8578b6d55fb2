/*
 * A BillingAction that starts a purchase of sku through IKBillingController.handlePurchase, or on
 * error reports the failure for that sku to the optional listener.
 */
package com.google.ik_sdk.billing

import android.app.Activity
import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

class PurchaseCallback(
    private val activity: Activity,
    private val sku: String,
    private val listener: IKBillingPurchaseListener?
) : BillingAction {

    override fun execute() {
        IKBillingController.handlePurchase(activity, sku, listener)
    }

    /**
     * With a null listener the error is dropped.
     */
    override fun onError(error: IKSdkBillingErrorCode) {
        listener?.onBillingFail(sku, IKBillingError(error))
    }
}
