/*
 * Forwards both load callbacks, the failure with its error and the success, unchanged to the
 * wrapped listener.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

internal class AdLoadListenerWrapper(
    private val delegate: AdLoadListener2
) : AdLoadListener2 {
    override fun onAdLoadFail(error: IKAdError) = delegate.onAdLoadFail(error)
    override fun onAdLoaded() = delegate.onAdLoaded()
}
