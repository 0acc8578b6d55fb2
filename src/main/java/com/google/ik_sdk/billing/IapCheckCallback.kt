/*
 * A BillingAction that calls IKBillingController.checkIAP with its stored listener and
 * forceRefresh flag.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.listener.pub.IKBillingListener
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

class IapCheckCallback(
    private val listener: IKBillingListener,
    private val forceRefresh: Boolean
) : BillingAction {

    override fun execute() {
        IKBillingController.checkIAP(listener, forceRefresh)
    }

    /**
     * The error code is not reported; the same check runs again as in execute.
     */
    override fun onError(error: IKSdkBillingErrorCode) {
        IKBillingController.checkIAP(listener, forceRefresh)
    }
}
