/*
 * Completes a successful show: invoking it hides the core's shimmer placeholder, stores the shown
 * ad on the core, then tells the public listener.
 */
package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore

class IKWidgetAdViewCoreLoadAdCoreAdShowedAction(
    private val core: IKWidgetAdViewCore,
    private val ad: IKSdkBaseLoadedAd,
    private val listener: IKShowWidgetAdListener,
) {

    suspend operator fun invoke() {
        core.hideShimmer()
        core.ccAdView = ad
        listener.onAdShowed()
    }
}
