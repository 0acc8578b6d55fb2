/*
 * A show listener that relays clicks, show failures and successful shows to an optional wrapped
 * listener; when that listener is null, every event is dropped without error.
 */
package com.google.ik_sdk.ads2

import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

internal class ForwardingShowListener(
    private val listener: AdShowListener?,
) : AdShowListener {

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
