/*
 * Wraps a show listener for an inline widget ad. Clicks and successful shows pass straight through
 * to the wrapped listener. A show failure goes to InlineBannerLoader's handleShowFailure, together
 * with the placement, widget detail, view and event listener.
 */
package com.google.ik_sdk.ads2

import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore

class WidgetAdCallbackWrapper(
    private val listener: AdShowListener?,
    private val placement: String,
    private val widgetDetail: IKSdkProdWidgetDetailDto,
    private val adView: IKWidgetAdViewCore,
    private val adCallback: AdEventListener2
) : AdShowListener {
    override fun onAdClick() {
        listener?.onAdClick()
    }

    /**
     * The wrapped listener isn't called directly here. It is only passed along to
     * handleShowFailure, with the other context.
     */
    override fun onAdShowFail(error: IKAdError) {
        InlineBannerLoader.instance.handleShowFailure(
            placement,
            widgetDetail,
            adView,
            error,
            listener,
            adCallback
        )
    }

    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        listener?.onAdShowed(adData)
    }
}
