/*
 * Load listener whose success and failure callbacks both do nothing, so load results are
 * discarded.
 */
package com.google.ik_sdk.mrec

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

class QuietAdListener : AdLoadListener2 {
    override fun onAdLoaded() {}
    override fun onAdLoadFail(error: IKAdError) {}
}
