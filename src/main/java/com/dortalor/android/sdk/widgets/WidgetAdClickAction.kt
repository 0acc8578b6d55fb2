/*
 * Wraps a listener's click callback in a suspend run that forwards it unchanged.
 */
package com.dortalor.android.sdk.widgets

internal class WidgetAdClickAction(val listener: WidgetAdListener) {
    suspend fun run() {
        listener.onAdClick()
    }
}
