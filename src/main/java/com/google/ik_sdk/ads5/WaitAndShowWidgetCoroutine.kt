/*
 * Shows the best cached widget ad once the widget is visible on screen. If the widget is hidden,
 * the code waits one second and checks again, and it fails with AD_LAYOUT_NOT_SHOWN if the widget
 * is still hidden. It then asks AdManager for a ready ad and displays it through displayAdWithTag.
 * Unlike the view-based show path, each failure here goes only to the show listener.
 */
package com.google.ik_sdk.ads5

import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.waitAndShowWidget(
    widgetCore: IKWidgetAdViewCore,
    showListener: AdShowListener,
    adManager: AdManager,
    eventListener: AdEventListener2,
    adUnit: String,
    placement: String,
    adLayout: IkmWidgetAdLayout,
) {
    if (!widgetCore.isShown) {
        // If the scope is cancelled during this wait, the call ends and no callback is sent.
        delay(1000L)
        if (!widgetCore.isShown) {
            showListener.onAdShowFail(IKAdError(IKSdkErrorCode.AD_LAYOUT_NOT_SHOWN))
            return
        }
    }
    // Takes the best ad loaded within 8 hours. A null result or one without an inner ad fails with
    // NOT_VALID_ADS_TO_SHOW.
    val cached = adManager.getReadyAd(8)
    if (cached != null && cached.loadedAd as NativeMaxAdHolder? != null) {
        // Only this branch leads to the listeners' impression and show callbacks through
        // displayAdWithTag.
        adManager.log("showAd cache1")
        adManager.displayAdWithTag(
            cached,
            eventListener,
            adUnit,
            placement,
            adLayout,
            widgetCore,
            showListener
        )
    } else {
        showListener.onAdShowFail(
            IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
        )
    }
}
