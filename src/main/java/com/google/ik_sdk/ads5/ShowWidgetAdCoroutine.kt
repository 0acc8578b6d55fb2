/*
 * Shows the widget ad already held by a display view. It takes the view's ad object and checks
 * that it is an IKSdkBaseLoadedAd wrapping a non-null NativeMaxAdHolder. If so, it passes the ad
 * to AdManager.displayAdWithTag along with the listeners, layout and widget core. Otherwise it
 * reports NOT_VALID_ADS_TO_SHOW.
 */
package com.google.ik_sdk.ads5

import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.showWidgetAd(
    adManager: AdManager,
    displayView: IkmDisplayWidgetAdView,
    eventListener: AdEventListener2,
    placement: String,
    adUnit: String,
    showListener: AdShowListener,
    adLayout: IkmWidgetAdLayout,
    widgetCore: IKWidgetAdViewCore,
) {
    adManager.log("showAd pre show")
    // A missing object, or one of another type, becomes null here and takes the failure branch.
    val baseLoadedAd = displayView.adObject as? IKSdkBaseLoadedAd
    if (baseLoadedAd == null || baseLoadedAd.loadedAd as NativeMaxAdHolder? == null) {
        adManager.log("showAd pre not valid Ad,loadS 1")
        val sdkError = IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW
        // The failure goes first to the event listener with the network key, placement and unit,
        // then to the show listener. The return keeps displayAdWithTag from running.
        eventListener.onAdShowFail(
            adManager.networkKey(),
            placement,
            adUnit,
            IKAdError(sdkError)
        )
        showListener.onAdShowFail(IKAdError(sdkError))
        return
    }
    adManager.displayAdWithTag(
        baseLoadedAd,
        eventListener,
        adUnit,
        placement,
        adLayout,
        widgetCore,
        showListener
    )
}
