/*
 * Forwards each ad load callback unchanged to the wrapped AdLoadListener2 and adds no behavior of
 * its own.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

class AdLoadListenerProxy(private val delegate: AdLoadListener2) : AdLoadListener2 {
    override fun onAdLoaded() = delegate.onAdLoaded()
    override fun onAdLoadFail(error: IKAdError) = delegate.onAdLoadFail(error)
}
