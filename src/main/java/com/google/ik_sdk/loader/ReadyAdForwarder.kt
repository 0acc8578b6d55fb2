/*
 * Sits between a load and the wrapped listener. Successes and most failures pass straight through,
 * while a failure with the READY_CURRENT_AD code reaches the listener as onAdLoaded and never as
 * onAdLoadFail.
 */
package com.google.ik_sdk.loader

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode

internal class ReadyAdForwarder(
    private val listener: AdLoadListener2
) : AdLoadListener2 {
    override fun onAdLoadFail(error: IKAdError) {
        // An ad that is already ready counts as loaded.
        if (error.code == IKSdkErrorCode.READY_CURRENT_AD.code) {
            listener.onAdLoaded()
        } else {
            listener.onAdLoadFail(error)
        }
    }

    override fun onAdLoaded() {
        listener.onAdLoaded()
    }
}
