/*
 * Forwards a billing error code and optional cause to the processor's current billingListener,
 * doing nothing when no listener is set.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.billing.BillingProcessor
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

internal class ErrorReportLambda(
    private val processor: BillingProcessor,
    private val errorCode: IKSdkBillingErrorCode,
    private val throwable: Throwable?,
) {
    suspend fun invoke() {
        processor.billingListener?.onBillingError(errorCode, throwable)
    }
}
