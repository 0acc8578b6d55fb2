/*
 * Adapts a nullable public load listener to the internal AdLoadListener2 interface and forwards
 * both events unchanged. With a null listener, events are dropped.
 */
package com.google.ik_sdk.binder

import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

class LoadAdListenerWrapper(
    val listener: IKLoadAdListener?
) : AdLoadListener2 {
    override fun onAdLoadFail(error: IKAdError) {
        listener?.onAdLoadFail(error)
    }

    override fun onAdLoaded() {
        listener?.onAdLoaded()
    }
}
