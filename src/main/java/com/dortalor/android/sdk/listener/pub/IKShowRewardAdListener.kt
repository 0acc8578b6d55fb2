/*
 * Adds onAdsRewarded to the show events; shown and timeout default to doing nothing.
 */
package com.dortalor.android.sdk.listener.pub

import com.dortalor.android.sdk.data.dto.pub.IKAdError

/**
 * Events of a rewarded ad: the reward is earned in onAdsRewarded.
 */
interface IKShowRewardAdListener {
    fun onAdsShowed() {}

    fun onAdsRewarded()

    fun onAdsDismiss()

    fun onAdsShowFail(error: IKAdError)

    fun onAdsShowTimeout() {}
}
