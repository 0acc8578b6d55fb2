/*
 * Carries billing events to the app. The first four callbacks must be implemented, while
 * onIapChecked, onBillingSuccess and onBillingInit default to no-ops.
 */
package com.google.ik_sdk.session

import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

/** Billing client events: connection, restored history, purchases, errors. */
interface BillingEventListener {
    fun onBillingInitialized()
    fun onPurchaseHistoryRestored()
    /**
     * info is nullable, so check it before reading any purchase data.
     */
    fun onProductPurchased(productId: String, info: PurchaseInfo?)
    fun onBillingError(error: IKSdkBillingErrorCode, throwable: Throwable?)
    fun onIapChecked() {}
    /** The purchase check after connecting found an owned product. */
    fun onBillingSuccess() {}
    /** The purchase check after connecting found none. */
    fun onBillingInit() {}
}
