/*
 * Turns a load result into a show. A ready ad goes to controller.displayAd with the screen's
 * layout, view and listeners, while a null ad or a load failure is reported to showAdListener as a
 * show failure.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdLoadCallback
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout

class WidgetAdShowCallback(
    private val showAdListener: AdShowListener,
    private val controller: NativeAdController,
    private val adsListener: AdEventListener2,
    private val screenName: String,
    private val adLayout: IkmWidgetAdLayout,
    private val adView: IKWidgetAdViewCore) : AdLoadCallback {

    override fun onAdReady(adObject: Any?, adNetwork: String) {
        // Because the cast is nullable, a null adObject reaches the check below and is reported as
        // NOT_VALID_ADS_TO_SHOW instead of throwing.
        val ad = adObject as IKSdkBaseLoadedAd?
        if (ad == null) {
            showAdListener.onAdShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW))
            return
        }
        controller.displayAd(
            ad,
            adsListener,
            screenName,
            adLayout,
            adView,
            showAdListener
        )
    }

    override fun onAdFailed(error: Any?, adNetwork: String) {
        // The error is cast without a check, so a null error or one of another type throws here
        // instead of reaching the listener.
        showAdListener.onAdShowFail(error as IKAdError)
    }

}
