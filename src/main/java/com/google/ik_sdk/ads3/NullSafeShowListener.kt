/*
 * Turns a possibly null AdShowListener into a non-null one: each show event goes to delegate when
 * it is present and is silently dropped when it is null.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

class NullSafeShowListener(
    val delegate: AdShowListener?
) : AdShowListener {

    override fun onAdClick() {
        delegate?.onAdClick()
    }

    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        delegate?.onAdShowed(adData)
    }

    override fun onAdShowFail(error: IKAdError) {
        delegate?.onAdShowFail(error)
    }
}
