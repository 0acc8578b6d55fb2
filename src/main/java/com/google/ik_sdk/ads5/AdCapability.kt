/*
 * Starts AppLovin MAX at most once and tracks whether it finished, so the ads5 loaders can wait
 * for it, and fetches the Amazon rewarded bid that MAX rewarded loads carry. Both the start and
 * the bid read AdConfigHolder.maxConfigs. Without configs, neither does anything.
 */
package com.google.ik_sdk.ads5

import android.content.Context
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration

/**
 * AppLovin MAX in this app: whether its SDK is present, whether it has started, and the last
 * Amazon bid that MAX rewarded loads carry.
 */
object AdCapability {
    /** Set once MAX reports its initialization done. */
    @Volatile
    var initialized = false

    /** The last rewarded bid with the time it arrived, and the last bid error (see [BidCallback]). */
    @Volatile
    var bidResult: Pair<Long, DTBAdResponse>? = null
    @Volatile
    var error: AdError? = null

    /**
     * Guards initialize so the SDK start is requested once. It is set before the SDK call, so a
     * start that is still pending, or one that threw, is not repeated.
     */
    private var started = false

    /** True when the AppLovin SDK is in the app. */
    fun isSupported(): Boolean = runCatching { Class.forName("com.applovin.sdk.AppLovinSdk") }.isSuccess

    /**
     * Starts MAX once with the SDK key of the "max" entry of the MAX configs; without a key MAX
     * stays uninitialized.
     */
    fun initialize(context: Context) {
        if (started) return
        val key = AdConfigHolder.maxConfigs?.firstOrNull { it.name == "max" }?.appKey?.trim()
        // A missing or blank key returns before started is set, so a later call tries again once
        // the configs hold a key.
        if (key.isNullOrBlank()) return
        started = true
        // Failures in the builder or the SDK call are swallowed. Because started is already true,
        // initialized then stays false for good.
        runCatching {
            val config = AppLovinSdkInitializationConfiguration.builder(key, context)
                .setMediationProvider(AppLovinMediationProvider.MAX).build()
            // The completion callback is the only place that turns initialized true. Loaders that
            // see it false take their delayed path.
            AppLovinSdk.getInstance(context).initialize(config) { initialized = true }
        }
    }

    /** Asks Amazon for a rewarded video bid on the "aps" entry's reward slot; [BidCallback] keeps it. */
    fun fetchBid() {
        // Without configs, an "aps" entry or a reward slot on it, no request is made.
        val slot = AdConfigHolder.maxConfigs?.firstOrNull { it.name == "aps" }?.reward ?: return
        // The requested size is fixed at 320 by 480 with the aps reward slot. BidCallback receives
        // the response.
        DTBAdRequest().apply { setSizes(DTBAdSize(320, 480, slot)) }.loadAd(BidCallback())
    }
}
