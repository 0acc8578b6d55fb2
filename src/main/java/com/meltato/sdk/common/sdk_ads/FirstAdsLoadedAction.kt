/*
 * Marks the full-screen ad as loaded on the shared ConfigAds: it clears the loading flag, sets the
 * loaded flag, cancels any pending load timer, then logs.
 */
package com.meltato.sdk.common.sdk_ads

import com.meltato.sdk.common.sdk_ads.utils.LoggerAds

internal class FirstAdsLoadedAction(private val ads: ConfigAds) : () -> Unit {
    override fun invoke() {
        ads.mIsFullADsLoading = false
        ads.mFullAdsLoaded = true
        ads.mTimerLoadAds?.cancel()
        LoggerAds.d("ConfigAds_ getData loadFullAds onAdLoaded, other")
    }
}
