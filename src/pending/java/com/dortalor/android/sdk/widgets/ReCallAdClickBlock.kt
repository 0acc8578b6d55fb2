package com.dortalor.android.sdk.widgets

/**
 * onAdClick — suspend
 */
private class ReCallAdClickBlock(private val listener: ReCallAdListener) {
    /**
     * Forwards the click unchanged to the recall listener.
     */
    suspend operator fun invoke() {
        listener.onAdClick()
    }
}
