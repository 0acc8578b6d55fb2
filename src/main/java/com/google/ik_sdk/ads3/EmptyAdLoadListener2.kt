/*
 * Supplies an AdLoadListener2 whose failure and success callbacks both do nothing, for callers
 * that must pass a listener.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

internal class EmptyAdLoadListener2 : AdLoadListener2 {
    override fun onAdLoadFail(error: IKAdError) {}
    override fun onAdLoaded() {}
}
