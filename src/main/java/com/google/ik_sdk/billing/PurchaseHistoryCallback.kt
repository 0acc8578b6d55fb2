/*
 * A function object that, when invoked, tells the app's listener that the owned purchases were
 * restored.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.listener.pub.IKBillingHandlerListener

/** Tells the app's listener that the owned purchases were loaded from Google Play. */
internal class PurchaseHistoryCallback(private val listener: IKBillingHandlerListener) : () -> Unit {
    override fun invoke() {
        listener.onPurchaseHistoryRestored()
    }
}
