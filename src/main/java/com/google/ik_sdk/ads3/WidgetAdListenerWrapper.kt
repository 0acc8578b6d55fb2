/*
 * Wraps a show listener for one widget ad: clicks and successful shows go straight to the optional
 * delegate, while a show failure is handed to AdLoadManager.notifyShowFailed together with the
 * unit id, detail, view, layout and event listener, so that handling has the full context of this
 * ad.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout

internal class WidgetAdListenerWrapper(
    private val delegate: AdShowListener?,
    private val adUnitId: String,
    private val detail: IKSdkProdWidgetDetailDto?,
    private val adView: IKWidgetAdViewCore,
    private val layout: IkmWidgetAdLayout,
    private val eventListener: AdEventListener2
) : AdShowListener {
    override fun onAdClick() {
        delegate?.onAdClick()
    }

    /**
     * The delegate is not called here directly; whether it hears of the failure depends on
     * notifyShowFailed.
     */
    override fun onAdShowFail(error: IKAdError) {
        AdLoadManager.notifyShowFailed(
            adUnitId,
            detail,
            adView,
            layout,
            error,
            delegate,
            eventListener
        )
    }

    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        delegate?.onAdShowed(adData)
    }
}
