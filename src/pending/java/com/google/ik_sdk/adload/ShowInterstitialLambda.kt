/*
 * Shows an Ad Manager interstitial fetched from the presenter, and reports NOT_VALID_ADS_TO_SHOW
 * under the given placement when nothing usable is loaded. Otherwise it attaches a paid event
 * listener and an InterstitialFullScreenCallback that receives the loaded entry. It then marks the
 * presenter as showing and displays the ad on the activity.
 */
package com.google.ik_sdk.adload

import android.app.Activity
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode

internal class ShowInterstitialLambda(
    private val presenter: AdManagerNetwork,
    private val callback: AdShowListener,
    private val adUnitId: String,
    private val placement: String,
    private val activity: Activity
) {
    /** Shows the loaded interstitial, reporting a failure when no valid ad is ready. */
    suspend fun invoke() {
        val loaded = presenter.fetchLoadedAd(8)
        if (loaded == null || loaded.loadedAd as AdManagerInterstitialAd? == null) {
            presenter.logMessage("not valid Ad")
            callback.onAdShowFail(
                presenter.context, adUnitId, placement,
                IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
            )
            return
        }

        (loaded.loadedAd as AdManagerInterstitialAd?)?.apply {
            onPaidEventListener = presenter.createPaidEventListener(loaded.loadedAd as AdManagerInterstitialAd)
        }

        presenter.logMessage("showAd start show")
        (loaded.loadedAd as AdManagerInterstitialAd?)?.fullScreenContentCallback =
            InterstitialFullScreenCallback(
                presenter, callback, adUnitId, loaded
            )

        // Both callbacks are attached before show, so events fired while the ad is displayed reach
        // them.
        presenter.setAdShowing(true)
        (loaded.loadedAd as AdManagerInterstitialAd?)?.show(activity)
    }
}
