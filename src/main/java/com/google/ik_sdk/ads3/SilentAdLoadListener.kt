/*
 * Implements AdLoadListener2 so a load can run with no one reacting: both a success and a
 * failure's IKAdError go unhandled.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

/**
 * No-op AdLoadListener2.
 */
internal class SilentAdLoadListener : AdLoadListener2 {
    override fun onAdLoadFail(error: IKAdError) {}
    override fun onAdLoaded() {}
}
