/*
 * A function object that, when invoked, tells the app's billing listener that billing is ready.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.listener.pub.IKBillingHandlerListener

/** Tells the app's listener that the billing client is ready. */
internal class BillingInitCallback(private val listener: IKBillingHandlerListener) : () -> Unit {
    override fun invoke() {
        listener.onBillingInitialized()
    }
}
