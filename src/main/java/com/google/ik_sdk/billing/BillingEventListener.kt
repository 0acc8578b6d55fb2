/*
 * Bridges billing listener events onto the billing controller's UI scope. Failures run
 * BillingInitNotifier, and successes are forwarded to the controller's registered listener, if one
 * is set.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.listener.pub.IKBillingListener
import kotlinx.coroutines.launch

class BillingEventListener : IKBillingListener {
    override fun onBillingFail() {
        IKBillingController.mBillingUiScope.launch {
            BillingInitNotifier().execute()
        }
    }

    override fun onBillingSuccess() {
        IKBillingController.mBillingUiScope.launch {
            // Any exception thrown by the app's listener is swallowed, so it cannot cancel the UI
            // scope.
            runCatching {
                IKBillingController.mListener?.onBillingSuccess()
            }
        }
    }
}
