/*
 * Relays show callbacks for a recalled mrec ad to a widget listener through the core's uiScope. It
 * logs failures to AdEvents under mrec and stores the shown ad on the core.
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

class RecallMrecAdListener(
    private val core: IKWidgetAdViewCore,
    private val listener: IKShowWidgetAdListener,
) : AdShowListener {

    override fun onAdClick() {
        core.uiScope.launch(Dispatchers.Main) {
            listener.onAdClick()
        }
    }

    override fun onAdShowFail(error: IKAdError) {
        core.uiScope.launch(Dispatchers.Main) {
            listener.onAdShowFail(error)
        }

        // This is called on the caller's thread, outside the coroutine, so the log does not wait
        // for the listener's failure callback.
        AdEvents.logAdAction(
            "mrec",
            "show_failed",
            core.adUnitId,
            Pair("recall_ad", "yes"),
            Pair("error_code", error.code.toString()),
            Pair("message", error.message),
        )
    }

    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        // This runs on uiScope's own dispatcher, and one coroutine keeps the order: the shimmer is
        // hidden, adData is stored on the core, then the listener is told.
        core.uiScope.launch {
            core.hideShimmer()
            core.ccAdView = adData
            listener.onAdShowed()
        }
    }
}
