/*
 * Forwards load results to the wrapped listener, then clears OpenAdController's loading flag, so
 * each outcome reported through it ends loading.
 */
package com.google.ik_sdk.ad

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

class LoadListenerWrapper(private val listener: AdLoadListener2) : AdLoadListener2 {
    override fun onAdLoadFail(error: IKAdError) {
        listener.onAdLoadFail(error)
        OpenAdController.instance.setLoading(false)
    }

    override fun onAdLoaded() {
        listener.onAdLoaded()
        OpenAdController.instance.setLoading(false)
    }

}
