/*
 * Implements AdLoadListener2 with both callbacks doing nothing, so load success and failure are
 * silently dropped.
 */
package com.google.ik_sdk.mrec

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

internal class EmptyAdLoadListener : AdLoadListener2 {
    override fun onAdLoadFail(error: IKAdError) {
        // no-op
    }

    override fun onAdLoaded() {
        // no-op
    }
}
