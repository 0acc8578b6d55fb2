package com.google.ik_sdk.ads2

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

/**
 * Load listener that ignores both the loaded and the failed result.
 */
internal class NoOpAdListener : AdLoadListener2 {
        /**
         * Both results are dropped; passed to preloadAd after a successful show, where the outcome
         * needs no reaction.
         */
        override fun onAdLoaded() {}
        override fun onAdLoadFail(error: IKAdError) {}
}
