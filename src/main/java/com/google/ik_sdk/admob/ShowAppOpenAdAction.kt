/*
 * Shows a ready AdMob app-open ad on an activity when invoked. It refuses while the manager
 * reports an ad on screen or when getReadyAd(4) returns nothing usable. Otherwise it wires revenue
 * and full-screen callbacks, sets the manager's isShowing flag and shows the ad.
 */
package com.google.ik_sdk.admob

import android.app.Activity
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.ik_sdk.session.AdEventListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode

/**
 * Action để hiển thị AppOpen ad
 */
internal class ShowAppOpenAdAction(
    private val manager: AppOpenAdManager,
    private val adsListener: AdEventListener2,
    private val screen: String,
    private val activity: Activity,
) {
    suspend operator fun invoke() {
        // Failures are reported with the fixed script name "show_" alongside the screen.
        if (manager.isShowing) {
            manager.log("showAd is Ad showing")
            adsListener.onAdShowFail(
                manager.networkKey(),
                screen,
                "show_",
                IKAdError(code = IKSdkErrorCode.OTHER_ADS_SHOWING)
            )
            return
        }

        // A missing ready ad, or a loadedAd that is not an AppOpenAd, yields null and ends the
        // call with NOT_VALID_ADS_TO_SHOW.
        val ad = manager.getReadyAd(4)
        val appOpenAd = ad?.loadedAd as AppOpenAd?
        if (appOpenAd == null) {
            adsListener.onAdShowFail(
                manager.networkKey(),
                screen,
                "show_",
                IKAdError(code = IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
            )
            manager.log("not valid Ad")
            return
        }

        // set paid event listener
        appOpenAd.onPaidEventListener = manager.createPaidEventListener(appOpenAd)
        manager.log("showAd start show")

        // The interstitial full-screen callback class is reused here for the app-open ad.
        appOpenAd.fullScreenContentCallback = InterstitialFullScreenCallback(
            manager = manager,
            adsListener = adsListener,
            screen = screen,
            adsModel = ad
        )
        // The flag is set before show, so a second invoke during display fails with
        // OTHER_ADS_SHOWING.
        manager.isShowing = true
        appOpenAd.show(activity)
    }
}
