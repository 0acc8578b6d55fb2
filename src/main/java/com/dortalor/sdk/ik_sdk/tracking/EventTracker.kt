/*
 * Thin pass-through of an event name and its string parameters to AdEvents.logEvent.
 */
package com.dortalor.sdk.ik_sdk.tracking

import com.google.ik_sdk.events.AdEvents

/**
 * Logs an SDK feature event to analytics.
 */
object EventTracker {
    fun trackEvent(eventName: String, vararg params: Pair<String, String>) {
        AdEvents.logEvent(eventName, *params)
    }
}
