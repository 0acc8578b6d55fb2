/*
 * Callbacks of one full-screen ad show. Only onAdsDismiss and onAdsShowFail must be implemented;
 * the others default to doing nothing.
 */
package com.google.ik_sdk.session

import com.dortalor.android.sdk.data.dto.pub.IKAdError

/** Full-screen ad show result (interstitial, app-open, splash). */
interface AdEventListener3 {
    fun onAdsShowed(position: Int) {}
    fun onAdsDismiss()
    fun onAdsShowFail(error: IKAdError)

    /** Runs just before the chosen ad shows (a loading screen waits here). */
    suspend fun onBeforeShow() {}
}
