/*
 * Implements AdLoadListener2 with empty callbacks, for loads whose outcome no caller is told
 * about.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

// Load results are ignored
class SilentLoadAdListener(
    private val owner: AdLoadController
) : AdLoadListener2 {
    override fun onAdLoadFail(error: IKAdError) {
    }

    override fun onAdLoaded() {
    }
}
