/*
 * Forwards a billing error code and its cause to the shared IKBillingController listener, if one
 * is set.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

internal class BillingErrorNotifier(
    private val errorCode: IKSdkBillingErrorCode,
    private val error: Throwable
) {
    suspend fun execute() {
        runCatching {
            IKBillingController.mListener?.onBillingError(errorCode, error)
        }
    }
}
