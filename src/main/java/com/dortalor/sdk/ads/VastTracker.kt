/*
 * Sends VAST action and error events to Firebase Analytics as bundles holding the action name,
 * action type and ad network, with a null network sent as "unknown". Exceptions are swallowed.
 */
package com.dortalor.sdk.ads

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object VastTracker {
    fun sendVastAction(context: Context?, actionName: String, networkName: String?, actionType: String?) {
        try {
            val bundle = Bundle()
            bundle.putString("action_name", actionName)
            bundle.putString("ad_network", if (networkName != null) networkName else "unknown")
            bundle.putString("action_type", actionType)
            logFirebaseEvent(context, "Vast", bundle)
        } catch (e: Exception) {
        }
    }

    /**
     * Takes actionType before actionName, the reverse of sendVastAction, so callers must pass
     * arguments in this order.
     */
    fun sendVastError(context: Context?, actionType: String, actionName: String, networkName: String?) {
        try {
            val bundle = Bundle()
            bundle.putString("action_name", actionName)
            bundle.putString("action_type", actionType)
            bundle.putString("ad_network", if (networkName != null) networkName else "unknown")
            logFirebaseEvent(context, "vast_error", bundle)
        } catch (e: Exception) {
        }
    }

    /**
     * A null context logs nothing; a null eventName throws at the !! and runCatching swallows it.
     */
    fun logFirebaseEvent(context: Context?, eventName: String?, params: Bundle?) {
        runCatching {
            var firebaseAnalytics: FirebaseAnalytics? = null
            if (context != null) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            }
            firebaseAnalytics?.logEvent(eventName!!, params)
        }
    }
}
