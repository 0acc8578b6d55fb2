/*
 * Shows an app open ad held by the presenter, and reports each rejection to the listener under the
 * "show_" placement. It rejects the show when another ad is already on screen or no usable ad is
 * loaded. Otherwise it attaches paid-event and full-screen callbacks, marks the presenter as
 * showing, then calls show.
 */
package com.google.ik_sdk.adload

import android.app.Activity
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode

internal class ShowAppOpenLambda(
    private val presenter: AdLoader2,
    private val callback: AdShowListener,
    private val adUnitId: String,
    private val activity: Activity
) {
    /** Shows the loaded app open ad unless another ad is already showing. */
    suspend fun invoke() {
        if (presenter.isAdShowing) {
            presenter.logMessage("showAd is Ad showing")
            callback.onAdShowFail(
                presenter.context, adUnitId, "show_",
                IKAdError(IKSdkErrorCode.OTHER_ADS_SHOWING)
            )
            return
        }

        val loaded = presenter.fetchLoadedAd(4)
        // A missing wrapper and a wrapper whose loadedAd is null both end here with
        // NOT_VALID_ADS_TO_SHOW.
        if (loaded == null || loaded.loadedAd as AppOpenAd? == null) {
            callback.onAdShowFail(
                presenter.context, adUnitId, "show_",
                IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
            )
            presenter.logMessage("not valid Ad")
            return
        }

        (loaded.loadedAd as AppOpenAd?)?.apply {
            onPaidEventListener = presenter.createPaidEventListener(loaded.loadedAd as AppOpenAd)
        }

        presenter.logMessage("showAd start show")
        (loaded.loadedAd as AppOpenAd?)?.fullScreenContentCallback =
            AppOpenFullScreenCallback(presenter, callback, adUnitId, loaded)

        // Setting the flag before show means a second invoke arriving meanwhile stops at the
        // isAdShowing check.
        presenter.setAdShowing(true)
        (loaded.loadedAd as AppOpenAd?)?.show(activity)
    }
}
