/*
 * Callbacks of one rewarded ad show. The reward has its own callback apart from dismissal, and
 * only onBeforeShow has a do-nothing default.
 */
package com.google.ik_sdk.session

import com.dortalor.android.sdk.data.dto.pub.IKAdError

/** Rewarded ad show result. */
interface AdEventListener4 {
    fun onAdsShowed()
    fun onAdsRewarded()
    fun onAdsDismiss()
    fun onAdsShowFail(error: IKAdError)

    /** Runs just before the chosen ad shows (a loading screen waits here). */
    suspend fun onBeforeShow() {}
}
