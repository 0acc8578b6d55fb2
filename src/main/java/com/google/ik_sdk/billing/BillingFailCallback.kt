/*
 * Wraps a purchase-failure report as a no-argument function so it can be passed along and run
 * later, and does nothing when the listener is null.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

internal class BillingFailCallback(
    private val listener: IKBillingPurchaseListener?,
    private val productId: String,
    private val errorCode: IKSdkBillingErrorCode
) : () -> Unit {
    override fun invoke() {
        listener?.onBillingFail(productId, IKBillingError(errorCode))
    }
}
