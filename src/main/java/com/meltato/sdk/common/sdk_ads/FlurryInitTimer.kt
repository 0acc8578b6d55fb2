/*
 * A ten-second countdown whose ticks do nothing; when it finishes it records a Flurry load timeout
 * for the splash screen, logs it, and runs ConfigAds' pending firstLoadAds callback if one is set.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.os.CountDownTimer

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds

internal class FlurryInitTimer(
    private val activity: Activity,
    private val ads: ConfigAds
) : CountDownTimer(10_000, 1_000) {
    override fun onTick(p0: Long) {
    }

    override fun onFinish() {
        TrackingManager.logEventAds(
            activity,
            ActionAdsName.LOAD_FLURRY,
            StatusAdsResult.TIME_OUT,
            "Flurry",
            "Splash"
        )
        LoggerAds.d("ConfigAds_ RemoteConfig timer onFinish")
        TrackingManager.trackingFlowApp(activity, "action_name" to "init_flurry_timeout")
        // The callback is nulled right after it runs, marking it consumed, so any code that checks
        // firstLoadAds for null sees it as already handled.
        ads.firstLoadAds?.let {
            ads.firstLoadAds?.invoke()
            ads.firstLoadAds = null
        }
    }
}
