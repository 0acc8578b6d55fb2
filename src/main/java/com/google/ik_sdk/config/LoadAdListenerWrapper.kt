/*
 * Adapts a public IKLoadAdListener to the internal AdLoadListener2 interface by forwarding load
 * success and failure, and does nothing when the listener is null.
 */
package com.google.ik_sdk.config

import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

class LoadAdListenerWrapper(
    private val owner: AdLoadController,
    private val listener: IKLoadAdListener?
) : AdLoadListener2 {
    override fun onAdLoadFail(error: IKAdError) {
        listener?.onAdLoadFail(error)
    }

    override fun onAdLoaded() {
        listener?.onAdLoaded()
    }
}
