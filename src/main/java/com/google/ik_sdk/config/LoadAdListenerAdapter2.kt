/*
 * Adapts AdLoadListener2 callbacks to an optional IKLoadAdListener, passing load success and
 * failure through unchanged; with a null listener each callback does nothing.
 */
package com.google.ik_sdk.config

import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

internal class LoadAdListenerAdapter2(
    private val controller: AdLoadController,
    private val listener: IKLoadAdListener?,
) : AdLoadListener2 {

    override fun onAdLoadFail(error: IKAdError) {
        listener?.onAdLoadFail(error)
    }

    override fun onAdLoaded() {
        listener?.onAdLoaded()
    }
}
