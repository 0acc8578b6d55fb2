/*
 * Deferred failure report that can be called as a function. Calling it passes productId (a null ID
 * is sent as an empty string) and the stored error code to the listener's onBillingFail, if a
 * listener exists.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

internal class BillingFailureDispatcher(
    private val listener: IKBillingPurchaseListener?,
    private val productId: String?,
    private val errorCode: IKSdkBillingErrorCode,
) : () -> Unit {
    override fun invoke() {
        listener?.onBillingFail(productId.orEmpty(), IKBillingError(errorCode))
    }
}
