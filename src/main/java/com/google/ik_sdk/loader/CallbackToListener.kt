/*
 * Adapts an AdLoadCallback to an AdLoadListener2 by dropping the ad view and network name and
 * forwarding only the success or the error.
 */
package com.google.ik_sdk.loader

import com.google.ik_sdk.session.AdLoadCallback
import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

internal class CallbackToListener(
    private val listener: AdLoadListener2
) : AdLoadCallback {
    override fun onAdLoaded(adView: Any?, adNetwork: String) {
        listener.onAdLoaded()
    }

    override fun onAdLoadFail(error: IKAdError, adNetwork: String) {
        listener.onAdLoadFail(error)
    }
}
