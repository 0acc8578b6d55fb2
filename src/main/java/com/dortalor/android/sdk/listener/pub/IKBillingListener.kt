/*
 * Callback with two outcomes and no data on either.
 */
package com.dortalor.android.sdk.listener.pub

/**
 * Result of a purchase check: a purchase stands, or none does.
 */
interface IKBillingListener {
    fun onBillingSuccess()

    fun onBillingFail()
}
