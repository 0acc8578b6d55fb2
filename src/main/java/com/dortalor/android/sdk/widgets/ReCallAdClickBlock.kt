/*
 * Forwards a click to the listener as a suspend call for coroutine callers.
 */
package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

/**
 * onAdClick — suspend
 */
private class ReCallAdClickBlock(private val listener: IKShowWidgetAdListener) {
    suspend operator fun invoke() {
        listener.onAdClick()
    }
}
