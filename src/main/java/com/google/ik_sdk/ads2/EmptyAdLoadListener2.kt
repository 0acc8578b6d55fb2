/*
 * Implements AdLoadListener2 with both callbacks empty, so load results are ignored.
 */
package com.google.ik_sdk.ads2

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

class EmptyAdLoadListener2 : AdLoadListener2 {
    override fun onAdLoaded() {}
    override fun onAdLoadFail(error: IKAdError) {}
}
