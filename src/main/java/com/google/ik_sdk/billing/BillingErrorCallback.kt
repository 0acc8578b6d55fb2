/*
 * A no-argument function object that, when invoked, wraps its stored error code in an
 * IKBillingError and passes it to the listener's onBillingError.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.listener.pub.IKBillingHandlerListener
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

class BillingErrorCallback(
    private val listener: IKBillingHandlerListener,
    private val errorCode: IKSdkBillingErrorCode
) : () -> Unit {

    override fun invoke() {
        listener.onBillingError(IKBillingError(errorCode))
    }
}
