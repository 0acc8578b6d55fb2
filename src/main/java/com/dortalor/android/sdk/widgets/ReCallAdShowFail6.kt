package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

import com.dortalor.android.sdk.data.dto.pub.IKAdError

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that forwards a failed show of a re-called ad to the SDK listener.
 */
internal class ReCallAdShowFail6(
    private val listener: IKShowWidgetAdListener,
    private val error: IKAdError
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The error is captured at construction, so the listener gets that same instance whenever
        // the block runs.
        listener.onAdShowFail(error)
    }
}
