/*
 * A callback contract for one queued billing step. Every member has an empty default, so any
 * result a step does not override is ignored.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

/**
 * A step the billing client runs once it can: [execute] when connected, [onError] when not; the
 * consume and purchase-query results come back through the other members. Each step overrides
 * the results it waits for.
 */
interface BillingAction {
    fun execute() {}
    fun onError(error: IKSdkBillingErrorCode) {}
    fun onConsumeSuccess() {}
    fun onConsumeFailure(errorCode: IKSdkBillingErrorCode) {}
    fun onPurchasesSuccess() {}
    fun onPurchasesError(error: IKSdkBillingErrorCode) {}
}
