/*
 * Shows a cached banner in a widget after giving the widget one second to become visible. It fails
 * with one error code if the view stays hidden and with another if there is no usable cached ad.
 */
package com.google.ik_sdk.ads5

import com.applovin.mediation.ads.MaxAdView
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlinx.coroutines.delay

class CachedAdShowAction(
    private val adView: IKWidgetAdViewCore,
    private val listener: AdShowListener,
    private val showManager: MaxBannerAdLoader,
    private val adData: AdEventListener2,
    private val adUnitId: String,
    private val placement: String
) {
    suspend fun invoke() {
        // isShown is checked twice around a one-second wait, and only the second failure reports
        // AD_LAYOUT_NOT_SHOWN.
        if (!adView.isShown()) {
            delay(1000)
            if (!adView.isShown()) {
                listener.onAdShowFail(
                    IKAdError(IKSdkErrorCode.AD_LAYOUT_NOT_SHOWN)
                )
                return
            }
        }

        val adsToShow = showManager.getCachedAd(8)
        // A cached entry whose loadedAd is null counts as invalid, while a loadedAd that is not a
        // MaxAdView throws on the cast.
        if (adsToShow != null && (adsToShow.loadedAd as MaxAdView?) != null) {
            showManager.log("showAd cache1")
            showManager.showLoadedAd(adsToShow, adData, adUnitId, placement, adView, listener)
        } else {
            listener.onAdShowFail(
                IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
            )
        }
    }
}
