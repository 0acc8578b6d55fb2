/*
 * A load listener whose success and failure callbacks both do nothing, so load errors are
 * discarded.
 */
package com.google.ik_sdk.ads2

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

class EmptyAdLoadListener : AdLoadListener2 {

    override fun onAdLoaded() {
    }

    override fun onAdLoadFail(error: IKAdError) {
    }

}
