/*
 * A load listener that ignores both outcomes. It is passed to the preload started after a failed
 * show.
 */
package com.google.ik_sdk.interstitial

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

class NoOpLoadListener : AdLoadListener2 {
    override fun onAdLoaded() {}
    override fun onAdLoadFail(error: IKAdError) {}
}
