/*
 * Reports a widget ad's show outcome: the shown ad's data on success, an IKAdError on failure, and
 * no click callback.
 */
package com.google.ik_sdk.session

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

/** Show result of a MAX widget ad. */
interface ShowAdListener {
    fun onAdShowed(adData: IKSdkBaseLoadedAd)
    fun onAdShowFail(error: IKAdError)
}
