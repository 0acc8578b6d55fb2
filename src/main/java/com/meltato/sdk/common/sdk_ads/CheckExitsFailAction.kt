/*
 * Wraps an optional Boolean callback: invoking it passes true, and does nothing when the callback
 * is null.
 */
package com.meltato.sdk.common.sdk_ads

internal class CheckExitsFailAction(private val callbackFail: ((Boolean) -> Unit)?) : () -> Unit {
    override fun invoke() {
        callbackFail?.invoke(true)
    }
}
