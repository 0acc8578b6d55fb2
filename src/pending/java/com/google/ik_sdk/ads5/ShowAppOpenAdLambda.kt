/*
 * Shows a ready app-open ad once. It refuses if the owner already has an ad showing or no valid ad
 * is ready, and reports each case to the listener with the "show_" prefix. Otherwise it attaches
 * the revenue listener and an AcceptAllFilter event listener, marks the owner as showing, then
 * calls showAd.
 */
package com.google.ik_sdk.ads5

import com.applovin.mediation.ads.MaxAppOpenAd
import com.google.ik_sdk.session.AdEventListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode

class ShowAppOpenAdLambda(
    val owner: MaxAdLoader,
    val adListener: AdEventListener2,
    val adUnitId: String,
) {
    suspend operator fun invoke() {
        if (owner.isAdShowing) {
            owner.log("showAd is Ad showing")
            adListener.onAdFailed(owner.adNetwork,
                adUnitId, "show_", IKAdError(IKSdkErrorCode.OTHER_ADS_SHOWING)
            )
            return
        }
        val adWrapper = owner.getReadyAd(4) as IKSdkBaseLoadedAd?
        val ad = adWrapper?.loadedAd as MaxAppOpenAd?
        if (adWrapper == null || ad == null) {
            adListener.onAdFailed(owner.adNetwork,
                adUnitId, "show_", IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
            )
            owner.log("not valid Ad")
            return
        }
        ad.setRevenueListener(owner.createRevenueListener())
        owner.log("showAd start show")
        (adWrapper.loadedAd as MaxAppOpenAd?)?.setListener(
            AcceptAllFilter(
                owner, adListener,
                adUnitId, adWrapper
            )
        )
        // The showing flag is set before showAd, so a second invocation during display fails at
        // the first check.
        owner.markAdShowing(true)
        (adWrapper.loadedAd as MaxAppOpenAd?)?.showAd()
    }

}
