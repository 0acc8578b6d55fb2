/*
 * A load listener that ignores both results. It is used for the preload started after a reward,
 * whose outcome nobody needs.
 */
package com.google.ik_sdk.interstitial

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

class EmptyAdLoadListener : AdLoadListener2 {
        override fun onAdLoaded() {}
        override fun onAdLoadFail(error: IKAdError) {}
    }
