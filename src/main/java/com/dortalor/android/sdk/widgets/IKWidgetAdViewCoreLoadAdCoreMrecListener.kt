/*
 * Passes ad-session show callbacks for an MREC slot to the widget core and its public listener. A
 * show launches the showed action on the core's UI scope, then starts auto-reload with the same
 * config. A click is forwarded on the main dispatcher. A failure is reported to the core with this
 * screen and format and recorded as an analytics event.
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
 * MREC show callbacks, tied to one screen and one widget config for the whole lifetime of this
 * listener.
 */
class IKWidgetAdViewCoreLoadAdCoreMrecListener(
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
        // Main is named explicitly here, while the showed action above runs in whatever context
        // uiScope carries.
        core.uiScope.launch(Dispatchers.Main) { IKWidgetAdViewCoreLoadAdCoreAdClickAction(sdkAdListener).invoke() }
    }

    override fun onAdShowFail(error: IKAdError) {
        core.handleShowFail(screenName, IKAdFormat.MREC, sdkAdListener)
        AdEvents.logAdAction(
            "mrec",
            "show_failed",
            screenName,
            Pair("error_code", error.code.toString()),
            Pair("message", error.message)
        )
    }
}
