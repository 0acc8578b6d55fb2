/*
 * Shows a cached ad inside a widget once the widget is on screen. The widget must be shown, or
 * else it fails with a layout-not-shown error. It then asks the owner for a cached ad and passes
 * it to the owner's show routine.
 */
package com.google.ik_sdk.ads

import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore

import kotlinx.coroutines.delay

class ShowAdLambda(
    private val widget: IKWidgetAdViewCore,
    private val callback: AdShowListener,
    private val owner: AdLoader2,
    private val tracker: AdEventListener2,
    private val adType: String,
    private val adUnitId: String
) {
    suspend operator fun invoke() {
        // A hidden widget gets one more check after a one-second delay before the call fails.
        if (!widget.isShown()) {
            delay(1000L)
            if (!widget.isShown()) {
                callback.onAdShowFail(
                    IKAdError(IKSdkErrorCode.AD_LAYOUT_NOT_SHOWN)
                )
                return
            }
        }

        val adCache = owner.getCachedAd(8)
        // A null cache entry, or one without a loaded ad, fails with a no-valid-ads error.
        if (adCache?.loadedAd != null) {
            owner.log("showAd cache1")
            owner.showLoadedAd(
                adCache, tracker, adType,
                adUnitId, widget, callback
            )
        } else {
            callback.onAdShowFail(
                IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
            )
        }
    }
}
