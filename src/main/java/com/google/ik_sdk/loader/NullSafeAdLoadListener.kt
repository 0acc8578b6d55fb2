/*
 * Forwards both load callbacks to an optional listener and silently drops them when that listener
 * is null.
 */
package com.google.ik_sdk.loader

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

internal class NullSafeAdLoadListener(
    private val listener: AdLoadListener2?
) : AdLoadListener2 {
    override fun onAdLoadFail(error: IKAdError) {
        listener?.onAdLoadFail(error)
    }

    override fun onAdLoaded() {
        listener?.onAdLoaded()
    }
}
