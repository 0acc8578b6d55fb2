/*
 * Reports the outcome of showing one loaded ad: the shown ad's data on success, an IKAdError on
 * failure, and clicks separately.
 */
package com.google.ik_sdk.session

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

/** Result of showing one loaded ad inside a widget or a full-screen slot. */
interface AdShowListener {
    fun onAdShowed(adData: IKSdkBaseLoadedAd)
    fun onAdShowFail(error: IKAdError)
    fun onAdClick()
}
