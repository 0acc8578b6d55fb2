/*
 * Fetches a ready ad from the controller and shows it as an interstitial on the given activity. If
 * no ad is available, it reports a show failure to the listener and stops. Otherwise it attaches a
 * full-screen callback, marks the controller as showing, and then presents the ad.
 */
package com.google.ik_sdk.ads

import android.app.Activity

import com.google.ik_sdk.session.AdEventListener2
import com.dortalor.android.sdk.ads.model.full_screen.interstital.DortaLorInterstitialAd
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode

internal class ShowInterstitialAd(
    private val presenter: AdController,
    private val callback: AdEventListener2,
    private val adUnitId: String,
    private val placement: String,
    private val activity: Activity
) {

    suspend operator fun invoke() {
        val ad = presenter.getReadyAd(8)
        // A null ad or a null loadedAd both give a null interstitial, so the single check below
        // covers both.
        val interstitial = ad?.loadedAd as DortaLorInterstitialAd?

        if (ad == null || interstitial == null) {
            presenter.log("not valid Ad")
            callback.onAdShowFail(
                presenter.networkKey(),
                adUnitId,
                placement,
                IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
            )
            return
        }

        presenter.log("showAd start show")
        // The callback is attached before show() so that events raised while showing reach
        // InterstitialCallback.
        interstitial.fullScreenAdCallback = InterstitialCallback(presenter, callback, adUnitId, ad)
        presenter.isShowing = true
        interstitial.show(activity)
    }
}
