/*
 * Wraps an IKShowAdListener that may be null as a no-argument callback that reports a show
 * timeout.
 */
package com.google.ik_sdk.binder

import com.dortalor.android.sdk.listener.pub.IKShowAdListener

internal class ShowTimeoutCallback(private val listener: IKShowAdListener?) : () -> Unit {
    override fun invoke() {
        listener?.onAdsShowTimeout()
    }
}
