/*
 * Relays the show events of a re-called collapsible banner to the SDK's IKShowWidgetAdListener,
 * always through core.uiScope. A show first hides the shimmer and stores the shown ad in
 * core.ccAdView, and only then tells the listener. A failed show is also logged as a
 * banner_collapse show_failed event, tagged recall_ad=yes and carrying the error's code and
 * message.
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
 * Forwards the show events of a re-called collapsible banner to the SDK listener
 * and logs failed shows.
 */
internal class RecallBannerCollapseAdListener(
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
        // Runs in the scope's own context rather than forcing Main. The listener is told only
        // after the shimmer is hidden and the ad view is set.
        core.uiScope.launch {
            core.hideShimmer()
            core.ccAdView = adData
            listener.onAdShowed()
        }
    }

    /**
     * The error code is turned into text because every event parameter is a string pair.
     */
    override fun onAdShowFail(error: IKAdError) {
        core.uiScope.launch(Dispatchers.Main) {
            listener.onAdShowFail(error)
        }
        // Logged at once on the calling thread, without waiting for the listener coroutine to run.
        AdEvents.logAdAction(
            "banner_collapse",
            "show_failed",
            core.placementName,
            "recall_ad" to "yes",
            "error_code" to error.code.toString(),
            "message" to error.message,
        )

    }
}
