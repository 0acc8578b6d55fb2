/*
 * Turns ad-session show callbacks for an inline banner into widget updates. On a show, the showed
 * action is launched on the core's UI scope and auto-reload is started with the same config.
 * Clicks reach the public listener on the main dispatcher. A failure is handed to the core with
 * this screen and format, then logged as an analytics event.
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
 * Inline banner show callbacks, tied to one screen and one widget config.
 */
class IKWidgetAdViewCoreLoadAdCoreBannerInlineListener(
    private val core: IKWidgetAdViewCore,
    private val dto: IKSdkProdWidgetDetailDto,
    private val sdkAdListener: IKShowWidgetAdListener,
    private val screenName: String,
) : AdShowListener {

    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        core.uiScope.launch { IKWidgetAdViewCoreLoadAdCoreAdShowedAction(core, adData, sdkAdListener).invoke() }
        core.autoReload(dto)
    }

    override fun onAdClick() {
        core.uiScope.launch(Dispatchers.Main) { IKWidgetAdViewCoreLoadAdCoreAdClickAction(sdkAdListener).invoke() }
    }

    override fun onAdShowFail(error: IKAdError) {
        // Only the screen and format reach the core here; the error's code and message go only to
        // the event log below.
        core.handleShowFail(screenName, IKAdFormat.BANNER_INLINE, sdkAdListener)
        AdEvents.logAdAction(
            "banner_inline",
            "show_failed",
            screenName,
            Pair("error_code", error.code.toString()),
            Pair("message", error.message)
        )
    }
}
