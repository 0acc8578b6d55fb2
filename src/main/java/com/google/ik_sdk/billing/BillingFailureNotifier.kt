/*
 * Deferred failure report that can be called as a function. Calling it hands the non-null
 * productId and the stored error code to onBillingFail, and does nothing when the listener is
 * null.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

internal class BillingFailureNotifier(
    private val listener: IKBillingPurchaseListener?,
    private val productId: String,
    private val errorCode: IKSdkBillingErrorCode,
) : () -> Unit {
    override fun invoke() {
        listener?.onBillingFail(productId, IKBillingError(errorCode))
    }
}
