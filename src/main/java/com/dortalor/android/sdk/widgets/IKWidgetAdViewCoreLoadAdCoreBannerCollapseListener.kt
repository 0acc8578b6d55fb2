/*
 * Turns ad-session show callbacks for a collapsible banner into widget updates. A successful show
 * runs the showed action on the core's UI scope and then starts auto-reload with the same config.
 * Clicks are passed to the public listener on the main dispatcher. Failures go to the core's
 * failure handling, tagged with this screen and format, and are logged as an analytics event that
 * carries the error code and message.
 */
package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

import kotlin.Pair
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Collapsible banner show callbacks, tied to one screen and one widget config.
 */
class IKWidgetAdViewCoreLoadAdCoreBannerCollapseListener(
    private val core: IKWidgetAdViewCore,
    private val dto: IKSdkProdWidgetDetailDto,
    private val sdkAdListener: IKShowWidgetAdListener,
    private val screenName: String,
) : AdShowListener {

    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        // launch returns at once, so autoReload below does not wait for the view to update.
        core.uiScope.launch { IKWidgetAdViewCoreLoadAdCoreAdShowedAction(core, adData, sdkAdListener).invoke() }
        core.autoReload(dto)
    }

    override fun onAdClick() {
        core.uiScope.launch(Dispatchers.Main) { IKWidgetAdViewCoreLoadAdCoreAdClickAction(sdkAdListener).invoke() }
    }

    override fun onAdShowFail(error: IKAdError) {
        core.handleShowFail(screenName, IKAdFormat.BANNER_COLLAPSE, sdkAdListener)
        AdEvents.logAdAction(
            "banner_collapse",
            "show_failed",
            screenName,
            Pair("error_code", error.code.toString()),
            Pair("message", error.message)
        )
    }
}
