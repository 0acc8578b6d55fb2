/*
 * Passes load results on to a delegate and turns a READY_CURRENT_AD failure into a success,
 * setting loadedFlag only in that case.
 */
package com.google.ik_sdk.loader

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import kotlin.jvm.internal.Ref

internal class ReadyCheckAdLoadListener(
    private val delegate: AdLoadListener2,
    private val loadedFlag: Ref.BooleanRef,
) : AdLoadListener2 {
    override fun onAdLoadFail(error: IKAdError) {
        if (error.code == IKSdkErrorCode.READY_CURRENT_AD.code) {
            loadedFlag.element = true
            delegate.onAdLoaded()
        } else {
            // All other errors reach the delegate unchanged.
            delegate.onAdLoadFail(error)
        }
    }

    override fun onAdLoaded() {
        // A plain success leaves loadedFlag untouched, unlike FlaggedAdLoadListener.
        delegate.onAdLoaded()
    }
}
