/*
 * Picks a native ad controller by the network name that the prepared view reports, and has that
 * controller display the ad into the given layout. If no controller matches, it reports a failed
 * show instead. The controller's show events go through a ShowListenerWrapper around the given
 * DelegatingShowListener. The AD_NETWORK_NULL failure goes to the bare listener.
 */
package com.google.ik_sdk.ads3

import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.dortalor.android.sdk.widgets.SdkDPWAdViewCore
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout

/** Renders the widget with the controller of the ad network the view was prepared for. */
internal fun showWidgetLambda(
    view: IkmDisplayWidgetAdView,
    adUnitId: String,
    core: IKWidgetAdViewCore,
    layout: IkmWidgetAdLayout,
    options: AdEventListener2,
    listener: AdShowListener?,
    wrapper: DelegatingShowListener,
) {
    // A view that is not an SdkDPWAdViewCore, or a priority that is not an SDKAdPriorityDto, gives
    // a null source, so no controller is chosen.
    val exposed = (view as? SdkDPWAdViewCore)?.getAdPriority(view)
    val adSource = (exposed as? SDKAdPriorityDto)?.adsName
    var controller: NativeAdController? = null
    // Any name other than the three listed also leaves the controller null.
    when (adSource) {
        AdNetwork.AD_MOB.value ->
            controller = AdLoadManager.instance.admobAds
        AdNetwork.AD_MANAGER.value ->
            controller = AdLoadManager.instance.managerAds
        AdNetwork.AD_MAX.value ->
            controller = AdLoadManager.instance.maxAds
    }
    if (controller != null) {
        controller.displayAd(
            AdLoadManager.instance.scope,
            adUnitId,
            core,
            layout,
            view,
            options,
            ShowListenerWrapper(wrapper),
        )
    } else {
        // With a null listener, this failure is not reported anywhere.
        listener?.onAdShowFail(
            IKAdError(
                IKSdkErrorCode.AD_NETWORK_NULL,
            ),
        )
    }
}
