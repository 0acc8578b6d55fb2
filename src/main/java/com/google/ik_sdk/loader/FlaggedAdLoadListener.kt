/*
 * Wraps an AdLoadListener2 so that a success, or a failure carrying READY_CURRENT_AD, sets the
 * shared loadedFlag and is then passed on as onAdLoaded.
 */
package com.google.ik_sdk.loader

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import kotlin.jvm.internal.Ref

internal class FlaggedAdLoadListener(
    private val delegate: AdLoadListener2,
    private val loadedFlag: Ref.BooleanRef,
) : AdLoadListener2 {
    override fun onAdLoadFail(error: IKAdError) {
        // Any other error code is swallowed: the delegate is not told and the flag keeps its
        // value.
        error.takeIf { it.code == IKSdkErrorCode.READY_CURRENT_AD.code }?.let {
            loadedFlag.element = true
            delegate.onAdLoaded()
        }
    }

    override fun onAdLoaded() {
        loadedFlag.element = true
        delegate.onAdLoaded()
    }
}
