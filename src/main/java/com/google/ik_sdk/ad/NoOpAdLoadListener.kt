/*
 * Empty AdLoadListener2 for preloads whose success or failure the caller ignores.
 */
package com.google.ik_sdk.ad

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

class NoOpAdLoadListener : AdLoadListener2 {
    override fun onAdLoaded() {}
    override fun onAdLoadFail(error: IKAdError) {}
}
