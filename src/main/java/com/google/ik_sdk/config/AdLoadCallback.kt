/*
 * Holds an ad load controller and answers both load outcomes with empty handlers, so neither event
 * triggers any action.
 */
package com.google.ik_sdk.config

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.google.ik_sdk.session.AdLoadListener2

class AdLoadCallback(
    private val loader: AdLoadController
) : AdLoadListener2 {

    override fun onAdLoaded() {
    }

    override fun onAdLoadFail(error: IKAdError) {
    }
}
