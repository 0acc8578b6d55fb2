/*
 * Relays billing events to the shared mListener and requests an IAP re-check through reCheckIAP
 * with mFirstIapStatusListener after initialization, history restore and errors. Listener calls
 * are wrapped in runCatching, so any exception they throw is discarded rather than propagated, and
 * every forward except the initialization one is launched on mBillingUiScope.
 */
package com.google.ik_sdk.billing

import com.google.ik_sdk.session.BillingEventListener
import com.dortalor.android.sdk.billing.IKBillingController.checkIAP
import com.dortalor.android.sdk.billing.IKBillingController.mBillingUiScope
import com.dortalor.android.sdk.billing.IKBillingController.mFirstIapStatusListener
import com.dortalor.android.sdk.billing.IKBillingController.mListener
import com.dortalor.android.sdk.billing.IKBillingController.reCheckIAP
import com.dortalor.android.sdk.billing.IKBillingController.trackingIAP
import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode
import kotlinx.coroutines.launch

/// <summary>
/// Forwards billing events and re-checks IAP state.
/// </summary>
internal class BillingCallbackListener : BillingEventListener {
    override fun onBillingInitialized() {
        // The re-check is requested before the listener hears of initialization, and this forward
        // runs directly rather than on mBillingUiScope.
        reCheckIAP(mFirstIapStatusListener, true)
        runCatching { mListener?.onBillingInitialized() }
    }

    override fun onPurchaseHistoryRestored() {
        mBillingUiScope.launch {
            runCatching { mListener?.onPurchaseHistoryRestored() }
        }
        reCheckIAP(mFirstIapStatusListener, true)
    }

    override fun onIapChecked() {}

    override fun onProductPurchased(productId: String, info: PurchaseInfo?) {
        // Passes a new BillingEventListener from this package, not the imported session one, then
        // records the purchase before notifying mListener.
        checkIAP(com.google.ik_sdk.billing.BillingEventListener())
        trackingIAP(productId, info)
        mBillingUiScope.launch {
            runCatching { mListener?.onProductPurchased(productId, info) }
        }
    }

    override fun onBillingError(error: IKSdkBillingErrorCode, e: Throwable?) {
        mBillingUiScope.launch {
            runCatching { mListener?.onBillingError(error, e) }
        }
        reCheckIAP(mFirstIapStatusListener, true)
    }
}
