/*
 * Each event becomes a small callback object bound to the same handler and handed to the
 * controller's postResult, so the handler is never called from here directly.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.listener.pub.IKBillingHandlerListener
import com.google.ik_sdk.session.BillingEventListener
import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

/**
 * Adapts IKBillingHandlerListener to BillingEventListener by posting callbacks
 * through IKBillingController.postResult.
 */
internal class BillingHandlerAdapter(
    private val handler: IKBillingHandlerListener
) : BillingEventListener {

    override fun onBillingInitialized() {
        IKBillingController.postResult(BillingInitCallback(handler))
    }

    override fun onPurchaseHistoryRestored(): Unit {
        IKBillingController.postResult(PurchaseHistoryCallback(handler))
    }

    override fun onProductPurchased(productId: String, info: PurchaseInfo?) {
        IKBillingController.postResult(ProductPurchasedCallback(handler, productId, info))
    }

    /**
     * Only the error code reaches the handler, and the throwable is dropped.
     */
    override fun onBillingError(error: IKSdkBillingErrorCode, throwable: Throwable?) {
        IKBillingController.postResult(BillingErrorCallback(handler, error))
    }

    /**
     * IAP-check events are ignored and never reach the handler.
     */
    override fun onIapChecked() = Unit
}
