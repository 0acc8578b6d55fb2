/*
 * Passes onAdLoaded and onAdLoadFail straight through to the delegate listener, so callers see the
 * delegate's behavior.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

class LoadListenerDelegate(private val delegate: AdLoadListener2) : AdLoadListener2 {
    override fun onAdLoaded() = delegate.onAdLoaded()
    override fun onAdLoadFail(error: IKAdError) = delegate.onAdLoadFail(error)
}
