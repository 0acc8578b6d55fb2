/*
 * Logs analytics events through one FirebaseAnalytics instance, created from the application
 * context on the first call and reused for every later event.
 */
package com.dortalor.android.firebase_sdk

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

object IKFirebaseAnalytics {
    private var firebaseAnalytics: FirebaseAnalytics? = null

    fun logEvent(context: Context, eventName: String, params: Bundle) {
        // Later calls reuse the cached instance.
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context.applicationContext)
        }
        firebaseAnalytics?.logEvent(eventName, params)
    }
}
