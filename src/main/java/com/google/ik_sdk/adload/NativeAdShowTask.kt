/*
 * Shows a ready native ad in a widget from a coroutine. run waits for the widget to be on screen,
 * takes a cached ad from the loader and passes it to the loader's display call with the placement,
 * unit id and layout. The task reports failure through the callback itself only when the widget
 * stays hidden or no ad is ready.
 */
package com.google.ik_sdk.adload

import com.google.android.gms.ads.nativead.NativeAd
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import kotlinx.coroutines.delay

internal class NativeAdShowTask(
    private val widget: IKWidgetAdViewCore,
    private val callback: AdShowListener,
    private val loader: CoreAdLoader,
    private val request: AdEventListener2,
    private val placement: String,
    private val adUnitId: String,
    private val adLayout: IkmWidgetAdLayout
) {
    suspend fun run() {
        // Give the layout one second to become visible before failing
        if (widget.isShown() == false) {
            // This is a suspend delay, so the caller's thread is not blocked. The widget gets one
            // more second and is checked once, not polled.
            delay(1000)
            if (widget.isShown() == false) {
                callback.onAdShowFail(IKAdError(IKSdkErrorCode.AD_LAYOUT_NOT_SHOWN))
                return
            }
        }

        val baseLoadedAdCache1 =
            loader.getReadyAd(8)
        // The task goes on only when a cached entry exists and its loadedAd is non-null; otherwise
        // it falls through to the no-ad failure.
        if (baseLoadedAdCache1?.loadedAd as NativeAd? != null) {
            loader.log("showAd cache1")
            loader.displayAdWithTag(
                baseLoadedAdCache1,
                request,
                placement,
                adUnitId,
                adLayout,
                widget,
                callback
            )
            return
        }

        callback.onAdShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW))
    }
}
