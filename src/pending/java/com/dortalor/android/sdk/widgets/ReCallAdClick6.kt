package com.dortalor.android.sdk.widgets

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that forwards a click of a re-called ad to the SDK listener.
 */
internal class ReCallAdClick6(
    private val listener: ReCallSdkAdListener
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Runs in whatever context launched this block; no dispatcher switch happens here.
        listener.onAdClick()
    }
}
