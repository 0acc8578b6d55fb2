/*
 * Reports the outcome of one purchase or subscription flow; both callbacks carry the id of the
 * product the flow was for.
 */
package com.google.ik_sdk.session

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

/** Result of one purchase or subscription flow. */
interface BillingPurchaseCallback {
    fun onBillingSuccess(productId: String)
    fun onBillingError(productId: String, error: IKSdkBillingErrorCode)
}
