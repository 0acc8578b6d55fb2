/*
 * Shows a ready ad from the presenter inside a widget view, once that view is visible. Visibility
 * is checked, then checked once more after a one-second wait, and the show fails with
 * AD_LAYOUT_NOT_SHOWN if the view is still hidden. Otherwise the ad from getReadyAd goes to
 * displayAdWithTag together with the tracker, placement and layout. If no ad with a loaded object
 * is available, the listener gets NOT_VALID_ADS_TO_SHOW.
 */
package com.google.ik_sdk.admob

import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import kotlinx.coroutines.delay

internal class WidgetAdShowLambda(
    private val widgetAdView: IKWidgetAdViewCore,
    private val showListener: AdShowListener,
    private val presenter: CoreAdLoader,
    private val tracker: AdEventListener2,
    private val adUnitId: String,
    private val placement: String,
    private val layout: IkmWidgetAdLayout
) {
    suspend operator fun invoke() {
        if (!widgetAdView.isShown) {
            // This suspends, so invoke must run inside a coroutine; there is only this single
            // retry.
            delay(1000)
            if (!widgetAdView.isShown) {
                val error = IKAdError(code = IKSdkErrorCode.AD_LAYOUT_NOT_SHOWN)
                showListener.onAdShowFail(error)
                return
            }
        }

        val basicAd = presenter.getReadyAd(8)
        // A non-null ad wrapper alone is not enough; its loadedAd must also be set.
        if (basicAd?.loadedAd != null) {
            presenter.log("showAd cache1")
            presenter.displayAdWithTag(
                adReady = basicAd,
                adsListener = tracker,
                scriptName = adUnitId,
                screen = placement,
                adLayout = layout,
                adView = widgetAdView,
                showAdListener = showListener
            )
        } else {
            val error = IKAdError(code = IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
            showListener.onAdShowFail(error)
        }
    }
}
