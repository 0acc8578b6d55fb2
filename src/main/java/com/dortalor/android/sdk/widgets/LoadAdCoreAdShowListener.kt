/*
 * Relays ad-show callbacks for one widget ad unit to the publisher's listener. Clicks and failures
 * are posted to core.uiScope on Dispatchers.Main. A failure is also logged as a banner show_failed
 * event with its code and message. A successful show hides the shimmer, stores the ad in
 * core.ccAdView and notifies the listener, all inside uiScope.
 */
package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

import kotlin.Pair
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LoadAdCoreAdShowListener(
    private val core: IKWidgetAdViewCore,
    private val dto: IKSdkProdWidgetDetailDto,
    private val sdkAdListener: IKShowWidgetAdListener,
    private val adUnitId: String
) : AdShowListener {
    override fun onAdClick() {
        core.uiScope.launch(Dispatchers.Main) {
            sdkAdListener.onAdClick()
        }
    }

    override fun onAdShowFail(error: IKAdError) {
        core.uiScope.launch(Dispatchers.Main) {
            sdkAdListener.onAdShowFail(error)
        }
        AdEvents.logAdAction(
            "banner",
            "show_failed",
            adUnitId,
            Pair("error_code", error.code.toString()),
            Pair("message", error.message)
        )
    }

    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        core.uiScope.launch {
            core.hideShimmer()
            core.ccAdView = adData
            sdkAdListener.onAdShowed()
        }
        // This runs directly rather than inside the launched coroutine, so auto-reload is
        // scheduled without waiting for that coroutine to finish.
        core.autoReload(dto)
    }
}
