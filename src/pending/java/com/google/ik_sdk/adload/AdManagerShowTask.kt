/*
 * Shows a ready AdManagerAdView in a widget from a coroutine. run waits up to one second for the
 * widget to be visible, then takes a cached ad from the ad unit holder and has the holder display
 * it. The task reports failure itself only when the widget stays hidden or the cache gives no ad.
 */
package com.google.ik_sdk.adload

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlinx.coroutines.delay

class AdManagerShowTask(
    private val widget: IKWidgetAdViewCore,
    private val callback: AdShowListener,
    private val adUnit: AdConfigHolder,
    private val request: AdEventListener2,
    private val placement: String?,
    private val adUnitId: String
) {
    suspend fun run() {
        // Give the layout one second to become visible before failing
        if (widget.isShown() == false) {
            delay(1000)
            if (widget.isShown() == false) {
                callback.onAdShowFail(IKAdError(IKSdkErrorCode.AD_LAYOUT_NOT_SHOWN))
                return
            }
        }

        val adManagerAdView2 = adUnit.getReadyAd(8) as IKSdkBaseLoadedAd?
        if (adManagerAdView2?.loadedAd as AdManagerAdView? != null) {
            adUnit.log("showAd cache1")
            adUnit.displayAd(adManagerAdView2, request, placement, adUnitId, widget, callback)
            return
        }

        callback.onAdShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW))
    }
}
