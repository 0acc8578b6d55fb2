package com.google.ik_sdk.loader

import com.google.ik_sdk.session.AdLoadListener2

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode

import kotlin.jvm.internal.Ref

class LoadedFlagListener(
    private val delegate: AdLoadListener2,
    private val flag: Ref.BooleanRef
) : AdLoadListener2 {
    /*
     * Desc: Treats the current-ad-ready failure as a ready state
     */
    override fun onAdLoadFail(error: IKAdError) {
        // READY_CURRENT_AD means an ad is already available, so it counts as a successful load.
        if (error.code == IKSdkErrorCode.READY_CURRENT_AD.code) {
            flag.element = true
            // Any other error code is neither flagged nor forwarded.
            delegate.onAdLoaded()
        }
    }

    /*
     * Desc: Records that the load completed and forwards it to the original listener
     */
    override fun onAdLoaded() {
        // The flag is set before forwarding, so the delegate already sees it as true.
        flag.element = true
        delegate.onAdLoaded()
    }
}
