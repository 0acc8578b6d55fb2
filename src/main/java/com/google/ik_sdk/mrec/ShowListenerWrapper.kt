/*
 * Wraps a show listener so that clicks and successful shows go straight to the optional
 * AdShowListener. Show failures are routed to MrecAdManager.handleShowFail together with the
 * screen, unit data, container and event listener.
 */
package com.google.ik_sdk.mrec

import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore

internal class ShowListenerWrapper(val showAdCallback: AdShowListener?,
                                   val ownerScreenName: String,
                                   val adUnitData: IKSdkProdWidgetDetailDto,
                                   val containerView: IKWidgetAdViewCore,
                                   val adEventListener2: AdEventListener2): AdShowListener{

    override fun onAdClick() {

        showAdCallback?.onAdClick()
    }

    override fun onAdShowFail(error: IKAdError) {


        // The original showAdCallback is passed along rather than notified here, so any notice to
        // it on failure is left to handleShowFail.
        MrecAdManager.instance.handleShowFail(
            screen = ownerScreenName,
            adData = adUnitData,
            adContainerView = containerView,
            error = error,
            showAdCallback = showAdCallback,
            eventListener2 = adEventListener2)
    }

    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        showAdCallback?.onAdShowed(adData)
    }

}
