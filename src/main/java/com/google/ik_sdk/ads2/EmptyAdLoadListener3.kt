/*
 * Implements AdLoadListener2 with both callbacks empty, so load success and failure are ignored.
 */
package com.google.ik_sdk.ads2

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.google.ik_sdk.session.AdLoadListener2

internal class EmptyAdLoadListener3 : AdLoadListener2 {
    override fun onAdLoaded() {}
    override fun onAdLoadFail(error: IKAdError) {}
}
