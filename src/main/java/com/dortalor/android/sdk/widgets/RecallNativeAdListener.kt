/*
 * Does the same relay as the collapsible banner's recall listener, but for a re-called native ad.
 * Events pass to IKShowWidgetAdListener through core.uiScope, and a show first hides the shimmer
 * and stores the ad in core.ccAdView. A failed show is logged as a native show_failed event with
 * recall_ad=yes, the error code and the message.
 */
package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Forwards the show events of a re-called native ad to the SDK listener
 * and logs failed shows.
 */
internal class RecallNativeAdListener(
    private val core: IKWidgetAdViewCore,
    private val listener: IKShowWidgetAdListener
) : AdShowListener {

    /**
     * Clicks reach the listener on the main thread, whatever thread reported them.
     */
    override fun onAdClick() {
        core.uiScope.launch(Dispatchers.Main) {
            listener.onAdClick()
        }
    }

    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        // Unlike the other two callbacks, no dispatcher is given here. Hiding the shimmer and
        // setting the view both come before the listener is notified.
        core.uiScope.launch {
            core.hideShimmer()
            core.ccAdView = adData
            listener.onAdShowed()
        }
    }

    override fun onAdShowFail(error: IKAdError) {
        core.uiScope.launch(Dispatchers.Main) {
            listener.onAdShowFail(error)
        }

        // Runs immediately on the caller's thread, so the event is recorded before the
        // Main-dispatched callback runs.
        AdEvents.logAdAction(
            "native",
            "show_failed",
            core.placementName,
            "recall_ad" to "yes",
            "error_code" to error.code.toString(),
            "message" to error.message,
        )
    }
}
