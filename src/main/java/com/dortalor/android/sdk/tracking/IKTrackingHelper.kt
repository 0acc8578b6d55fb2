/*
 * Sends Firebase Analytics events and user properties, and Adjust events. Each call is wrapped in
 * runCatching, so a tracking failure never reaches the caller.
 */
package com.dortalor.android.sdk.tracking

import android.content.Context
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.dortalor.android.firebase_sdk.IKFirebaseAnalytics
import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.data.dto.pub.IKAdjustAttribution
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's event tracking: Firebase Analytics events and user properties, and Adjust events.
 */
object IKTrackingHelper {

    @JvmStatic
    fun logEvent(eventName: String, params: Bundle) {
        // Without an application context the event is dropped silently.
        val context = IKBaseApplication.context() ?: return
        runCatching { IKFirebaseAnalytics.logEvent(context, eventName, params) }
    }

    /**
     * Same as logEvent under another name.
     */
    @JvmStatic
    fun sendTracking(eventName: String, params: Bundle) = logEvent(eventName, params)

    @JvmStatic
    fun setUserProperty(context: Context, name: String, value: String?) {
        // Uses the application context; the value, null included, goes to Firebase unchanged.
        runCatching { FirebaseAnalytics.getInstance(context.applicationContext).setUserProperty(name, value) }
    }

    /**
     * Sends an Adjust event under the given token, with the pairs as its partner parameters.
     */
    @JvmStatic
    fun trackingAdjustEvent(eventToken: String, vararg params: Pair<String, String?>) {
        // A blank token sends nothing.
        if (eventToken.isBlank()) return
        runCatching {
            val event = AdjustEvent(eventToken)
            // A null value is sent as an empty string, so a pair such as "campaign" to null still
            // appears, with an empty value.
            params.forEach { (key, value) -> event.addPartnerParameter(key, value.orEmpty()) }
            Adjust.trackEvent(event)
        }
    }

    /**
     * Sends the install's campaign to Adjust under the given token.
     */
    @JvmStatic
    fun trackingAdjustCamp(eventToken: String, attribution: IKAdjustAttribution) {
        // Attribution fields that are null reach Adjust as empty partner parameters.
        trackingAdjustEvent(
            eventToken,
            "network" to attribution.network,
            "campaign" to attribution.campaign,
            "adgroup" to attribution.adgroup,
            "creative" to attribution.creative
        )
    }
}
