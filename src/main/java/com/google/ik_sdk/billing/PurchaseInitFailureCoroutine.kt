/*
 * Fails a pending purchase. The callback registered under productId in sdkBillingListener gets the
 * failed-to-initialize error, and only then is the entry removed. Exceptions are swallowed.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.billing.BillingProcessor
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

internal fun notifyPurchaseInitFailure(processor: BillingProcessor, productId: String) {
    runCatching {
        val callback = processor.sdkBillingListener.get(productId)
        callback?.onBillingError(productId, IKSdkBillingErrorCode.BILLING_ERROR_FAILED_TO_INITIALIZE_PURCHASE)
        processor.sdkBillingListener.remove(productId)
    }
}
