/*
 * Routes show events to a DelegatingShowListener. Clicks go through its own onAdClick, while show
 * results skip it and go straight to its inner listener, which drops them when it is null.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

class ShowListenerWrapper(private val wrapped: DelegatingShowListener) : AdShowListener {

    override fun onAdClick() {
        wrapped.onAdClick()
    }

    override fun onAdShowFail(error: IKAdError) {
        wrapped.listener?.onAdShowFail(error)
    }

    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        wrapped.listener?.onAdShowed(adData)
    }
}
