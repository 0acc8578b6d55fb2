/*
 * Forwards click and shown events from an AdShowListener to a WidgetAdListener; show failures stop
 * here and never reach the delegate.
 */
package com.google.ik_sdk.ads2

import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

internal class AdShowCallbackAdapter(private val delegate: WidgetAdListener) : AdShowListener {
    override fun onAdClick() {
        delegate.onAdClick()
    }

    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        delegate.onAdShowed(adData)
    }

    override fun onAdShowFail(error: IKAdError) {}
}
