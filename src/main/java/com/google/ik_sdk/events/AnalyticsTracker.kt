/*
 * Sends app analytics events to Firebase and ad and revenue events to Adjust. trackAdRevenue
 * builds a Firebase bundle, hands it to logFirebaseEvent and may pass the amount on to
 * trackIAAdjust. That method keeps a running USD total in PreferenceStore across calls and only
 * reports it to Adjust once a remote threshold is passed. trackEventAsync fills its bundle off the
 * main thread, then logs it through the same logFirebaseEvent path. Failures in the Adjust and
 * Firebase calls are caught, so none of the public methods throw to callers.
 */
package com.google.ik_sdk.events

import android.os.Bundle

import com.dortalor.android.firebase_sdk.IKFirebaseAnalytics
import com.google.ik_sdk.config.RemoteConfigManager
import kotlin.Pair

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.config2.StringChunker
import com.google.ik_sdk.config2.TraceLog
import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore
import com.dortalor.android.sdk.IKBaseApplication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object IKAnalyticsTracker {
    /**
     * Coroutines started from this scope resume on the main thread, so trackEventAsync returns at
     * once and logs later.
     */
    val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Revenue event with a value in micros.
     */
    fun trackRevenueMicros(value: Double, currency: String,params: HashMap<String, String>) {
        val token = "YOUR_ADJUST_REVENUE_TOKEN"
        if (token.isBlank()) return
        runCatching {
            val ev = AdjustEvent(token)
            // Converts micros to whole units, so 2_500_000 micros is reported as 2.5 in the given
            // currency.
            ev.setRevenue(value / 1_000_000, currency)
            params.forEach {
                ev.addPartnerParameter(it.key, it.value)
            }
            // runCatching swallows any exception from building or sending the event, so callers
            // get no failure signal.
            Adjust.trackEvent(ev)
        }
    }

    /**
     * Revenue event with a “normal” unit (not micros).
     */
    fun trackRevenue(value: Double, currency: String,params: HashMap<String, String>) {
        val token = "YOUR_ADJUST_REVENUE_FULL_TOKEN"
        if (token.isBlank()) return
        runCatching {
            val ev = AdjustEvent(token)
            ev.setRevenue(value, currency)
            params.forEach {
                ev.addPartnerParameter(it.key, it.value)
            }
            Adjust.trackEvent(ev)
        }
    }

    /**
     * Non-revenue custom event.
     */
    fun trackEvent(params: HashMap<String, String>) {
        val token = "YOUR_ADJUST_EVENT_TOKEN"
        if (token.isBlank()) return
        runCatching {
            val ev = AdjustEvent(token)
            params.forEach {
                ev.addPartnerParameter(it.key, it.value)
            }
            Adjust.trackEvent(ev)
        }
    }

    /**
     * Log Firebase event
     */
    fun logFirebaseEvent(
        name: String,
        params: Bundle,
    ) {
        runCatching {
            // Without an application context the event is dropped silently; returning from
            // runCatching also skips the failure log.
            val context = IKBaseApplication.context() ?: return@runCatching null
            IKFirebaseAnalytics.logEvent(context, name, params)
        }.onFailure { ex ->
            TraceLog.i("CoreTracking", "ex:" + ex.stackTraceToString())
        }
    }

    /**
     * Track ad revenue (Firebase + Adjust)
     * @param trackAdjust also report the revenue to Adjust if true.
     */
    fun trackAdRevenue(
        eventName: String,
        value: Double,
        currency: String?,
        adUnitName: String?,
        source: String?,
        platform: String,
        type: String,
        trackAdjust: Boolean,
    ) {

        try {
            val bundle =
                Bundle().apply {
                    putString("ad_platform", platform)
                    // A null currency is reported as "USD", and trackIAAdjust gets the same
                    // default below; a null ad unit or network is stored as a null string.
                    putString("currency", currency ?: "USD")
                    putDouble("value", value)
                    putString("ad_unit", adUnitName)
                    putString("ad_network", source)
                    putString("ad_format", type)
                }

            // Errors from building or logging the bundle are swallowed, so the Adjust step below
            // still runs.
            logFirebaseEvent(eventName, bundle)
        } catch (ex: Exception) {
        }

        if (trackAdjust) {
            trackIAAdjust(value, currency ?: "USD")
        }
    }

    /**
     * Accumulates USD revenue and only sends it to Adjust once the total exceeds
     * the remote threshold; no token is set, so nothing is sent.
     */
    private fun trackIAAdjust(value: Double, currency: String) {
        val token = ""
        if (token.isBlank()) return

        runCatching {
            val ev = AdjustEvent(token)
            // Only USD revenue is accumulated; other currencies are neither stored nor sent.
            if (currency.lowercase() == "usd") {
                val revenueTotal =
                    runBlocking(Dispatchers.Default) {
                        val revenueAdj =
                            PreferenceStore
                                .read(PreferenceKeys2.totalRevenueKey, 0) / 1_000_000.0

                        revenueAdj + value
                    }
                val remoteConfig = RemoteConfigManager.cache["total_rev_push_event"]
                // The threshold comes from the remote key "total_rev_push_event" and is 0.01 when
                // that key has no cached value.
                val revenueThreshold = remoteConfig?.getDouble() ?: 0.01
                // Example: a stored 5_000 micros (0.005) plus a value of 0.006 gives 0.011, which
                // is above 0.01, so the event is sent and the stored total is reset to 0.
                if (revenueTotal > revenueThreshold) {
                    // The revenue set on the event is this call's value, not the accumulated
                    // total.
                    ev.setRevenue(value, currency);
                    Adjust.trackEvent(ev);
                    runBlocking(Dispatchers.Default) {
                        PreferenceStore.write(PreferenceKeys2.totalRevenueKey, 0L)
                    }
                } else {
                    runBlocking(Dispatchers.Default) {
                        PreferenceStore.write(
                            PreferenceKeys2.totalRevenueKey,
                            (revenueTotal * 1_000_000.0).toLong(),
                        )
                    }
                }
            }
        }
    }

    /**
     * Track an event asynchronously
     * @param eventName - The name of the event
     * @param params - Parameters of the event
     */

    fun trackEventAsync(
        eventName: String,
        vararg params: Pair<String, String?>,
    ) {
        scope.launch {
            try {
                val bundle = Bundle()
                // Event config - Append custom params
                withContext(Dispatchers.Default) {
                    // Add default params: Internet status
                    bundle.putString("status_internet", if (PremiumChecker.isNetworkAvailable()) "yes" else "no")
                    // Append params from [params]
                    for (param in params) {
                        val eventParams = mutableListOf<Pair<String, String>>()
                        // A null value is logged as "unknown" rather than being left out.
                        val chunkValue = param.second ?: "unknown"
                        val normalizedKey = param.first.trim()
                        // Event value - Chunking
                        val valueChunks = StringChunker.splitIntoChunks(chunkValue)
                        valueChunks.forEachIndexed { index, s ->
                            val key = if (index == 0) normalizedKey else normalizedKey + index
                            eventParams.add(Pair(key, s))
                        }
                        // Push params to event data
                        if (eventParams.size <= 1) {
                            bundle.putString(normalizedKey, chunkValue)
                        } else {
                            eventParams.forEach { pair ->
                                bundle.putString(pair.first.trim(), pair.second)
                            }
                        }
                    }
                }
                // This runs after withContext returns, so the bundle is complete before it is
                // logged on the main dispatcher.
                logFirebaseEvent(eventName, bundle)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
