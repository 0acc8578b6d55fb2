/*
 * Implements AdLoadListener2 with empty handlers, so load success and failure are ignored.
 */
package com.google.ik_sdk.ad

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

class NoOpAdListener : AdLoadListener2 {
    override fun onAdLoaded() {}
    override fun onAdLoadFail(error: IKAdError) {}
}
