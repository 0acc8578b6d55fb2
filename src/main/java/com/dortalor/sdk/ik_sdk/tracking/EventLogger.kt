/*
 * Based on async, chooses between the tracker's async path and a direct, synchronous log through
 * EventTracker.
 */
package com.dortalor.sdk.ik_sdk.tracking

import com.google.ik_sdk.events.IKAnalyticsTracker

/**
 * Logs an SDK feature event to analytics; async sends it from the tracker's own scope.
 */
object EventLogger {
    fun logEvent(eventName: String, async: Boolean, vararg params: Pair<String, String>) {
        if (async) IKAnalyticsTracker.trackEventAsync(eventName, *params) else EventTracker.trackEvent(eventName, *params)
    }
}
