/*
 * Load listener that ignores both success and failure, for callers needing an AdLoadListener2
 * without reacting.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

internal class EmptyAdLoadListener : AdLoadListener2 {
    override fun onAdLoaded() = Unit
    override fun onAdLoadFail(error: IKAdError) = Unit
}
