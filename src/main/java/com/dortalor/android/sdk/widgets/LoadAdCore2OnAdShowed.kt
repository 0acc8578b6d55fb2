/*
 * Handles a shown ad by hiding the shimmer, storing the loaded ad in core.ccAdView and then
 * notifying the listener, in that order.
 */
package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore

internal suspend fun LoadAdCore2OnAdShowed(
    core: IKWidgetAdViewCore,
    adData: IKSdkBaseLoadedAd,
    sdkAdListener: IKShowWidgetAdListener
) {
    core.hideShimmer()
    core.ccAdView = adData
    sdkAdListener.onAdShowed()
}
