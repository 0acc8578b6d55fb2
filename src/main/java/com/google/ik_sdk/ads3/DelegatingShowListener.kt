/*
 * Passes each show event to an optional listener unchanged, and drops every event when that
 * listener is null. The listener is public so ShowListenerWrapper can reach it directly.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

/** Forward click / show to wrapped listener. */
class DelegatingShowListener(val listener: AdShowListener?) : AdShowListener {
    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        listener?.onAdShowed(adData)
    }

    override fun onAdShowFail(error: IKAdError) {
        listener?.onAdShowFail(error)
    }

    override fun onAdClick() {
        listener?.onAdClick()
    }
}
