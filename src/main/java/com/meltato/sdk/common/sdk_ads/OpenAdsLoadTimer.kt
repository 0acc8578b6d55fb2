/*
 * A ten-second countdown with empty ticks that, on finishing, records an open-ad load timeout for
 * the splash screen and logs it.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.os.CountDownTimer

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds

internal class OpenAdsLoadTimer(
    private val activity: Activity,
    private val ads: ConfigAds
) : CountDownTimer(10_000, 1_000) {
    override fun onTick(p0: Long) {
    }

    override fun onFinish() {
        TrackingManager.logEventAds(
            activity,
            ActionAdsName.LOAD_OPEN,
            StatusAdsResult.TIME_OUT,
            "open_ads",
            "Splash"
        )
        LoggerAds.d("ConfigAds_ RemoteConfig load open ads timer onFinish")
        // The timer's only effect on ConfigAds is clearing this flag; any reaction is left to the
        // code that reads it.
        ads.continueHandleShowFirstAds = false
    }
}
