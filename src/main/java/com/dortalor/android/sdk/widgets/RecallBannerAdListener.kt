/*
 * Relays show callbacks for a recalled banner ad to a widget listener through the core's uiScope.
 * It logs failures to AdEvents and stores the shown ad on the core.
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

class RecallBannerAdListener(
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

        // This call is outside the launched coroutine, so the failure is logged at once without
        // waiting for the listener callback.
        AdEvents.logAdAction(
            "banner",
            "show_failed",
            core.adUnitId,
            Pair("recall_ad", "yes"),
            Pair("error_code", error.code.toString()),
            Pair("message", error.message),
        )
    }

    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        // No dispatcher is given, so this uses uiScope's own context. The shimmer is hidden and
        // adData stored before the listener hears of the show.
        core.uiScope.launch {
            core.hideShimmer()
            core.ccAdView = adData
            listener.onAdShowed()
        }
    }
}
