/*
 * Shows a cached AdView ad from the adapter in widget, reporting a show failure to listener when
 * the widget stays hidden or no ready AdView exists.
 */
package com.google.ik_sdk.admob

import com.google.android.gms.ads.AdView
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlinx.coroutines.delay

suspend fun AdMobAdapter2.showLoadedAdSuspend(
    widget: IKWidgetAdViewCore,
    listener: AdShowListener,
    adEventListener: AdEventListener2,
    adUnitId: String,
    placement: String
) {

    // Give the layout one second to become visible before giving up
    if (!widget.isShown()) {
        // Suspends rather than blocks; if the coroutine is cancelled during the wait, neither
        // showAd nor onAdShowFail runs.
        delay(1000)
        if (!widget.isShown()) {
            listener.onAdShowFail(
                IKAdError(IKSdkErrorCode.AD_LAYOUT_NOT_SHOWN)
            )
            return
        }
    }

    val loadedAd = this.getReadyAd(8)

    // A non-null loadedAd that is not an AdView throws ClassCastException.
    if (loadedAd != null && (loadedAd.loadedAd as AdView?) != null) {
        log("showAd cache1")
        this.showAd(loadedAd, adEventListener, adUnitId, placement, widget, listener)
    } else {
        listener.onAdShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW))
    }
}
