/*
 * A load listener that ignores both success and failure, for calls needing one.
 */
package com.google.ik_sdk.ads4

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

internal class NoopLoadListener : AdLoadListener2 {
    override fun onAdLoaded() = Unit
    override fun onAdLoadFail(error: IKAdError) = Unit
}
