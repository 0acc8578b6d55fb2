/*
 * A load listener that passes each success and failure straight to the wrapped listener and adds
 * nothing of its own.
 */
package com.google.ik_sdk.ads2

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

internal class ForwardingAdLoadListener(
    private val listener: AdLoadListener2,
) : AdLoadListener2 {

    override fun onAdLoaded() {
        listener.onAdLoaded()
    }

    override fun onAdLoadFail(error: IKAdError) {
        listener.onAdLoadFail(error)
    }

}
