/*
 * Forwards each show event (click, show failure and successful show) to the wrapped listener when
 * one is given, and drops the event when it is null.
 */
package com.google.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.google.ik_sdk.session.AdShowListener

internal class DelegatingAdListener(val listener: AdShowListener?) : AdShowListener {
    override fun onAdClick() {
        listener?.onAdClick()
    }

    override fun onAdShowFail(error: IKAdError) {
        listener?.onAdShowFail(error)
    }

    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        listener?.onAdShowed(adData)
    }
}
