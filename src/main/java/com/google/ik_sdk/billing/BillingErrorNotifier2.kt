/*
 * Forwards a fixed billing error code to the listener's consume-failure callback when run.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

internal class BillingErrorNotifier2(
    private val listener: BillingAction,
    private val errorCode: IKSdkBillingErrorCode
) {
    fun run() {
        listener.onConsumeFailure(errorCode)
    }
}
