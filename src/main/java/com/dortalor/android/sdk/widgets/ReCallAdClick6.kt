package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that forwards a click of a re-called ad to the SDK listener.
 */
internal class ReCallAdClick6(
    private val listener: IKShowWidgetAdListener
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Runs in whatever context launched this block; no dispatcher switch happens here.
        listener.onAdClick()
    }
}
