/*
 * Callback that resets ConfigAds' full-screen ad flags to not loading, not loaded and not showing,
 * cancels its load timer, then logs.
 */
package com.meltato.sdk.common.sdk_ads

import com.meltato.sdk.common.sdk_ads.utils.LoggerAds

internal class ConfigAdsFirstAdsFailed(private val ads: ConfigAds) : (() -> Unit) {
    override fun invoke() {
        ads.mIsFullADsLoading = false
        ads.mFullAdsLoaded = false
        ads.mIsFullAdsShowingAds = false
        ads.mTimerLoadAds?.cancel()
        LoggerAds.d("ConfigAds_ getData loadFullAds onAdFailed, other")
    }
}
