/*
 * Wraps the caller's optional listener so that every show outcome also updates the widget view's
 * isAdShowing and isLoading flags and logs a widget event.
 */
package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import kotlin.Pair

import com.google.ik_sdk.events.AdEvents
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore

internal class WidgetAdListener(
    private val core: IKWidgetAdViewCore,
    private val listener: IKShowWidgetAdListener?,
    private val screenName: String
) : IKShowWidgetAdListener {

    override fun onAdClick() {
        listener?.onAdClick()
    }

    override fun onAdShowFail(error: IKAdError) {
        // On a recall, a failure keeps isAdShowing as it was, so an ad already on screen stays
        // marked as showing. isLoading is cleared either way.
        if (!core.isRecall()) core.isAdShowing = false
        core.isLoading = false
        listener?.onAdShowFail(error)
        AdEvents.logAdAction(
            "widget",
            "show_failed",
            screenName,
            Pair("error_code", error.code.toString()),
            Pair("message", error.message)
        )
    }

    override fun onAdShowed() {
        core.isAdShowing = true
        core.isLoading = false
        listener?.onAdShowed()
        AdEvents.logAdAction(
            "widget",
            "showed",
            screenName
        )
    }
}
