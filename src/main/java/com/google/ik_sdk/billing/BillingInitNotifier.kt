/*
 * Tells the shared IKBillingController listener, when one is set, that billing has initialised.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.billing.IKBillingController

internal class BillingInitNotifier {
    suspend fun execute() {
        runCatching {
            IKBillingController.mListener?.onBillingInit()
        }
    }
}
