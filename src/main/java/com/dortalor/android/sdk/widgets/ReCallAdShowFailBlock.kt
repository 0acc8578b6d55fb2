/*
 * Forwards the stored error to the listener's onAdShowFail, wrapped as a suspend call that
 * coroutine code can invoke directly.
 */
package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

import com.dortalor.android.sdk.data.dto.pub.IKAdError

/**
 * onAdShowFail — suspend
 */
private class ReCallAdShowFailBlock(private val listener: IKShowWidgetAdListener, private val error: IKAdError) {
    suspend operator fun invoke() {
        listener.onAdShowFail(error)
    }
}
