/*
 * Starts a rewarded ad load for one ad unit. run only forwards to RewardedAd.load, and the result
 * arrives later through the given callback.
 */
package com.google.ik_sdk.adload

import android.content.Context
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardedAd

class RewardedAdLoadTask(
    private val context: Context,
    private val adUnitId: String,
    private val request: AdManagerAdRequest,
    private val callback: RewardedLoadCallback
) {
    suspend fun run() {
        RewardedAd.load(context, adUnitId, request, callback)
    }
}
