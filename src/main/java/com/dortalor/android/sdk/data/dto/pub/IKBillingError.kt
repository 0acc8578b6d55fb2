/*
 * Copies an IKSdkBillingErrorCode into an IKError, so the app sees the enum's code and message.
 * For example, a user cancel arrives as code 106.
 */
package com.dortalor.android.sdk.data.dto.pub

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

/**
 * A billing failure reported to the app, built from the SDK's billing error code.
 */
class IKBillingError(code: Int, message: String) : IKError(code, message) {

    constructor(code: IKSdkBillingErrorCode) : this(code.code, code.message)

    override fun toString(): String = "IKBillingError(code=$code, message=$message)"
}
