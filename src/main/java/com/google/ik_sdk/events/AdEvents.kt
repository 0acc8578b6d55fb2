/*
 * Records ad analytics events: impressions and show actions are built into Bundles, while loads
 * and paid impressions go to IKAnalyticsTracker as key-value pairs or revenue calls. Clicks and
 * paid impressions also emit a separate event tagged with a coarse ad type derived from the format
 * string. logAdImpression and logAdAction catch their own errors so a logging failure does not
 * reach the caller.
 */
package com.google.ik_sdk.events

import android.os.Bundle
import kotlin.Pair
import kotlin.collections.hashMapOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.config2.SdkState
import com.dortalor.android.sdk.IKBaseApplication

object AdEvents {

    fun logAdImpression(platform: String, adUnitName: String, adFormat: String, adSource: String, value: Double) {
        try {
            val context = IKBaseApplication.context()
            // Without an application context the bundle is still built but nothing is logged.
            val analytics = if (context != null) FirebaseAnalytics.getInstance(context) else null
            val bundle = Bundle()
            bundle.putString("ad_platform", platform)
            bundle.putString("ad_unit_name", adUnitName)
            bundle.putString("ad_format", adFormat)
            bundle.putString("ad_source", adSource)
            bundle.putDouble("value", value)
            // Currency is fixed to USD for this event regardless of the platform.
            bundle.putString("currency", "USD")
            analytics?.logEvent("ad_impression", bundle)
        } catch (e: Exception) {
            // analytics errors are ignored
        }
    }

    fun logAdAction(adFormat: String, adStatus: String, screen: String, vararg multiValue: Pair<String, String>) {
        try {
            val bundle = Bundle()
            // Connectivity is read at the moment of logging and recorded as yes or no.
            bundle.putString("status_internet", if (PremiumChecker.isNetworkAvailable()) "yes" else "no")
            bundle.putString("ad_format", adFormat)
            bundle.putString("placement", screen)
            bundle.putString("ad_status", adStatus)
            bundle.putString("ad_action", "show")
            // Extra pairs are written after the fixed keys, so a duplicate key such as ad_format
            // replaces the fixed value in the Bundle.
            for (pair in multiValue) {
                bundle.putString(pair.first, pair.second)
            }
            IKAnalyticsTracker.logFirebaseEvent("ad_track", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs separately from the block above, so a failure while building the Bundle does not
        // stop click tracking.
        runCatching {
            if (adStatus == "clicked") {
                // Formats collapse into coarse ad types; for example, "open" and "inter" both
                // become interstitial, and unlisted formats such as banner_collapse become unknown
                // here.
                val adType = when (adFormat) {
                    "banner" -> "banner"
                    "rewarded_inter" -> "rewarded_video"
                    "native_banner" -> "native"
                    "native" -> "native"
                    "reward" -> "rewarded_video"
                    "open" -> "interstitial"
                    "inter" -> "interstitial"
                    else -> "unknown"
                }
                IKAnalyticsTracker.trackEvent(hashMapOf(Pair("ad_type", adType)))
            }
        }
    }

    fun logEvent(eventName: String, vararg param: Pair<String, String>) {
        IKAnalyticsTracker.trackEventAsync(eventName, *param)
    }

    fun logAdLoad(
        startTime: Long,
        priority: Int,
        adFormat: String,
        adUnit: String,
        adNetwork: String,
        adStatus: String,
        adUUID: String,
        vararg multiValue: Pair<String, String>
    ) {
        // Elapsed milliseconds since startTime, reported as 0 if unavailable; for example, a start
        // of 1000 and a current time of 1450 gives "450".
        val elapsed = runCatching { System.currentTimeMillis() - startTime }.getOrNull()
        IKAnalyticsTracker.trackEventAsync(
            "ad_track",
            Pair("time", (elapsed ?: 0L).toString()),
            Pair("priority", priority.toString()),
            Pair("ad_network", adNetwork),
            Pair("ad_unit", adUnit),
            Pair("ad_format", adFormat),
            Pair("ad_status", adStatus),
            Pair("ad_action", "load"),
            Pair("ad_custom_id", adUUID),
            *multiValue
        )
    }

    fun logPaidAdImpression(adNetwork: String, value: Double, currency: String?, adUnitName: String?, adSource: String?, adFormat: String) {
        val eventName: String
        val isDefaultEvent: Boolean
        // The custom flag switches both the event name and whether it counts as the default
        // revenue event.
        if (SdkState.useCustomPaidEvent) {
            eventName = "paid_ad_impression_custom"
            isDefaultEvent = false
        } else {
            eventName = "paid_ad_impression_1"
            isDefaultEvent = true
        }
        IKAnalyticsTracker.trackAdRevenue(eventName, value, currency, adUnitName, adSource, adNetwork, adFormat, isDefaultEvent)
        // Every call also sends the aggregate event, never marked as default.
        IKAnalyticsTracker.trackAdRevenue("paid_ad_impression_all", value, currency, adUnitName, adSource, adNetwork, adFormat, false)
        runCatching {
            // A null currency is reported as USD in this revenue call only, while the two events
            // above receive it as given.
            val currencyCode = currency ?: "USD"
            // Unlike the click mapping in logAdAction, banner variants here map to banner.
            val adType = when (adFormat) {
                "banner", "banner_collapse", "banner_inline" -> "banner"
                "rewarded_inter", "reward" -> "rewarded_video"
                "native_banner", "native" -> "native"
                "open", "inter" -> "interstitial"
                else -> "unknown"
            }
            IKAnalyticsTracker.trackRevenue(value, currencyCode, hashMapOf(Pair("ad_type", adType)))
        }
    }
}
