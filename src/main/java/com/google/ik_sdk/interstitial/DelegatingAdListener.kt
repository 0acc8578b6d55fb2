/*
 * Wraps a load listener and passes each load result to the delegate before clearing the loader's
 * loading flag. Because of this order, the loader still reports loading while the delegate's
 * callback runs.
 */
package com.google.ik_sdk.interstitial

import com.google.ik_sdk.config.LoadAdListenerAdapter2
import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

internal class DelegatingAdListener(
    listener: LoadAdListenerAdapter2
) : AdLoadListener2 {
    private val delegate: AdLoadListener2 = listener

    override fun onAdLoadFail(error: IKAdError) {
        delegate.onAdLoadFail(error)
        InterstitialLoader.setLoading(false)
    }

    override fun onAdLoaded() {
        delegate.onAdLoaded()
        InterstitialLoader.setLoading(false)
    }
}
