/*
 * Accepts both load callbacks, including any error passed to onAdLoadFail, and discards them.
 */
package com.google.ik_sdk.ads2

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

/**
 * A no-op implementation of AdLoadListener2.
 */
internal class SilentLoadListener : AdLoadListener2 {
    override fun onAdLoaded() {}
    override fun onAdLoadFail(error: IKAdError) {}
}
