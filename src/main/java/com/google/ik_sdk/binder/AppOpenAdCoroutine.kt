/*
 * Chooses which full-screen ad to show for the "start" slot, and reports through the callback's
 * handleError when the app open ad cannot be shown.
 */
package com.google.ik_sdk.binder

import android.app.Activity
import com.dortalor.android.sdk.IKSdkController
import com.google.ik_sdk.interstitial.InterstitialLoader
import com.google.ik_sdk.session.AdShowCallback
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode

internal suspend fun appOpenAdCoroutine(forceLoad: Boolean, activity: Activity, callback: AdShowCallback) {
    // The app open path is taken when firstAdsType is "open", when forceLoad is set, or when
    // InterstitialLoader.hasLoadedAd(false) is false. For example, a non-"open" type, forceLoad
    // false and a loaded interstitial show the interstitial.
    if ((IKSdkController.firstAdsType == "open" || forceLoad)
        || !InterstitialLoader.hasLoadedAd(false)
    ) {
        val controller = IKSdkController.adDataRepository()
        // A null repository leaves loadInfo null, which is reported as NO_SCREEN_ID_AD.
        val loadInfo = controller?.getProdOpenDetail("start")
        // enable == null counts as disabled.
        if (loadInfo == null) {
            callback.handleError(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
        } else if (loadInfo.enable == true) {
            IKSdkController.showAppOpenAdCore(activity, "start", callback)
        } else {
            callback.handleError(IKAdError(IKSdkErrorCode.DISABLE_SHOW))
        }
    } else {
        IKSdkController.showInterstitialAdCore(activity, "start", true, callback)
    }
}
