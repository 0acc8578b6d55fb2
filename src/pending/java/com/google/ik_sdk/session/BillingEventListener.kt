package com.google.ik_sdk.session

import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

/** Billing client events: connection, restored history, purchases, errors. */
interface BillingEventListener {
    fun onBillingInitialized()
    fun onPurchaseHistoryRestored()
    fun onProductPurchased(productId: String, info: PurchaseInfo?)
    fun onBillingError(error: IKSdkBillingErrorCode, throwable: Throwable?)
    fun onIapChecked() {}
}
