/*
 * Holds the arguments of one RewardedAd.load call so the load can be started later by invoking
 * this object.
 */
package com.google.ik_sdk.admob

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd

internal class RewardedLoadLambda(
    private val context: Context,
    private val adUnitId: String,
    private val request: AdRequest,
    private val callback: CoreRewardedLoadCallback
) {
    operator fun invoke() {
        // Nothing is returned here; the load outcome is delivered to the captured callback.
        RewardedAd.load(context, adUnitId, request, callback)
    }
}
